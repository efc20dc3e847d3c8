/*
 * Shows a list of skills. initViews sets up the loader and a vertical RecyclerView, then, with a
 * network, shows the loader and requests the skill list. SkillCallback handles the reply with this
 * activity. The static accessors let outside code read the recycler and loader and get or set the
 * adapter.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.adapters.SkillAdapter;
import app.api.ApiService;
import app.base.BaseActivity;
import app.ui.listeners.SkillBackClick;
import app.ui.listeners.SkillCallback;

public class SkillActivity extends BaseActivity {
    public RecyclerView skillsRecycler;
    public SkillAdapter skillsAdapter;
    public LinearLayoutManager layoutManager ;
    public ImageView backButton;
    public Dialog loadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_skill);
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left , R.anim.exit_in_right);
    }

    public void setupRecycler(){
        // The layout manager is attached before loadSkills runs, so the list can show items as
        // soon as an adapter is set.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        skillsRecycler.setHasFixedSize(true);
        skillsRecycler.setLayoutManager(layoutManager);
    }

    public static Dialog getLoadingDialog(SkillActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * This stores the adapter on the given activity and returns the same adapter, so the call can
     * be used inline.
     */
    public static SkillAdapter setSkillsAdapter(SkillActivity activity, SkillAdapter adapter) {
        activity.skillsAdapter = adapter;
        return adapter;
    }

    public static SkillAdapter getSkillsAdapter(SkillActivity activity) {
        return activity.skillsAdapter;
    }

    public static RecyclerView getSkillsRecycler(SkillActivity activity) {
        return activity.skillsRecycler;
    }

    public void loadSkills(){
        ApiClient.create(ApiService.class).skillList().enqueue(new SkillCallback(this));
    }

    public void initViews() {
        // This loader cannot be cancelled with back, so it stays up until other code dismisses it
        // through getLoadingDialog.
        loadingDialog = new Dialog(SkillActivity.this,R.style.mytheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        skillsRecycler = findViewById(R.id.rvSkills);
        backButton = findViewById(R.id.imgBack);

        setupRecycler();
        // The skill list is requested only with a network. Otherwise the list stays empty and a
        // message is shown.
        if(isNetworkAvailable(this)){
            loadingDialog.show();
            loadSkills();
        }else{
            showMessage("Please Check Your Internet Connection.");
        }

        // The back listener is attached after the request step, so it is set whether or not a
        // network was available.
        backButton.setOnClickListener(new SkillBackClick(this));
    }
}
