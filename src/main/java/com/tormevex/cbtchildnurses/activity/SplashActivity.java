/*
 * Draws the splash layout on a title-less window with a drawable background. It then schedules
 * SplashNavigationTask on the main looper after a 2000 ms delay, passing this activity to the
 * task, which does the navigation.
 */
package com.tormevex.cbtchildnurses.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.tormevex.cbtchildnurses.R;

import app.ui.listeners.SplashNavigationTask;

/**
 * Launcher screen. Shows the splash for two seconds, then SplashNavigationTask opens the login
 * screen or the dashboard.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        getWindow().setBackgroundDrawableResource(R.drawable.splashbg);
        // A Handler bound to the main looper runs the task on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigationTask(this), 2000);
    }
}
