/*
 * Shows the video-play screen without a title bar and logs the "VideoId" intent extra; leaving
 * with back plays a left-slide transition.
 */
package com.tormevex.cbtchildnurses.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.tormevex.cbtchildnurses.R;

public class VideoPlayActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so it replaces the default animation for the finishing
        // activity.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    public void logVideoId() {
        Log.v("XXX", "" + getIntent().getStringExtra("VideoId"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once the
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_play);
        logVideoId();

        String vimeoId;


        vimeoId = getIntent().getStringExtra("VideoId");
        Log.v("XXX", "" + vimeoId);

    }
}
