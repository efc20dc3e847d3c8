/*
 * Shows a titled web page given by the Title and URL intent extras, with a back button and a slide
 * animation on leaving.
 */
package com.tormevex.cbtchildnurses.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.ui.listeners.AboutBackClick;

import com.tormevex.cbtchildnurses.R;

public class AboutActivity extends BaseActivity {
    public ImageView backButton;
    public TextView titleView;
    public WebView webView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the reverse slide replaces the default exit animation
        // of the finishing activity.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        initViews();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.txt_title);
        backButton = (ImageView) findViewById(R.id.imgBack);
        webView = (WebView) findViewById(R.id.webView);
        // The empty-string prefix turns a missing extra into the text null instead of passing null
        // to the view; the same applies to the URL below.
        titleView.setText(""+getIntent().getStringExtra("Title"));
        webView.loadUrl(""+getIntent().getStringExtra("URL"));
        backButton.setOnClickListener(new AboutBackClick(this));
    }
}
