/*
 * Shows tips in a horizontally scrolling pager. initViews configures the pager and hooks the
 * previous, next and back controls to listener objects that receive this activity. It then shows
 * the loader and requests the tips list when a network is available. TipsCallback handles the
 * reply with this activity, and the static getters expose the pager and loader.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import android.support.v4.view.PagerAdapter;

import com.tormevex.cbtchildnurses.R;
import com.tmall.ultraviewpager.UltraViewPager;

import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;
import app.payment.ApiClient;
import app.api.ApiService;
import app.base.BaseActivity;
import app.ui.listeners.TipsPreviousClick;
import app.ui.listeners.TipsBackClick;
import app.ui.listeners.TipsCallback;
import app.ui.listeners.TipsNextClick;

public class TipsActivity extends BaseActivity {
    public CardView previousCard , nextCard;
    public ImageView backButton;
    public UltraViewPager tipsPager;
    public PagerAdapter pagerAdapter;
    public Dialog loadingDialog;
    public int tipCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tips);
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left , R.anim.exit_in_right);
    }

    public static UltraViewPager getTipsPager(TipsActivity activity) {
        return activity.tipsPager;
    }

    public static Dialog getLoadingDialog(TipsActivity activity) {
        return activity.loadingDialog;
    }

    public void initViews() {
        // This loader cannot be cancelled with back, so after loadTips it stays up until other
        // code dismisses it through getLoadingDialog.
        loadingDialog = new Dialog(TipsActivity.this,R.style.mytheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        backButton = findViewById(R.id.imgBack);
        previousCard = findViewById(R.id.cardPrevious);
        nextCard = findViewById(R.id.cardNext);
        tipsPager = findViewById(R.id.ultraViewpager);

        tipsPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // An infinite loop lets paging continue past either end, and setMultiScreen(0.7f) gives
        // each page 0.7 of the pager's width, so neighbouring pages show at the sides.
        tipsPager.setInfiniteLoop(true);
        tipsPager.setMultiScreen(0.7f);

        // The item ratio of 1.0 makes each page as tall as it is wide, and setRatio(2f) makes the
        // pager twice as wide as it is tall.
        tipsPager.setItemRatio(1.0);
        tipsPager.setRatio(2f);
        // The scale transformer changes each page's size as it scrolls, and false keeps the normal
        // drawing order of pages.
        tipsPager.setPageTransformer(false, new UltraScaleTransformer());

        previousCard.setOnClickListener(new TipsPreviousClick(this));

        nextCard.setOnClickListener(new TipsNextClick(this));

        backButton.setOnClickListener(new TipsBackClick(this));

        // Tips are requested only with a network. Otherwise the pager stays empty and only a
        // message is shown.
        if(isNetworkAvailable(this)){
            loadingDialog.show();
            loadTips();
        }else{
            showMessage("Please Check Your Internet Connection.");
        }
    }

    public void loadTips(){
        ApiClient.create(ApiService.class).tipsList().enqueue(new TipsCallback(this));
    }
}
