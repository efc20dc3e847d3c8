/*
 * Shows the activity_login1 layout without a title bar and does nothing else.
 */
package com.tormevex.cbtchildnurses.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.tormevex.cbtchildnurses.R;

public class Login1Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login1);
    }

}
