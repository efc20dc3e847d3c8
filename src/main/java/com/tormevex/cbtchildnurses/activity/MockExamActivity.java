/*
 * Lists mock exams for the stored user and connects Google Play Billing for purchases. The list is
 * loaded through getQuiz with MockExamCallback in onResume (with the loader, when online), in
 * onRestart, and on every "EndQuiz" broadcast. That receiver is registered in setupViews and
 * unregistered in onDestroy. startBillingConnection builds a BillingClient and starts it with a
 * BillingSetupListener that carries the quiz results and the adapter. Two static fields hold a
 * quiz time and a selected quiz id that outlive any single instance.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuizResp;

import com.android.billingclient.api.BillingClient;
import app.payment.ApiClient;
import app.ui.listeners.BillingSetupListener;
import app.ui.listeners.MockExamBackListener;
import app.ui.listeners.MockExamCallback;
import app.ui.listeners.MockExamNoOpListener;
import app.adapters.PromoAdapter2;
import app.base.BaseActivity;
import app.api.ApiService;
import app.prefs.PrefUtils;

import java.util.List;

public class MockExamActivity extends BaseActivity {

    public ImageView backButton;
    public ImageView refreshButton;
    public RecyclerView examList;
    public Dialog loaderDialog;
    public EndQuizReceiver endQuizReceiver;
    public LinearLayoutManager layoutManager;
    /**
     * Static, so the value is shared by every instance and outlasts the activity; it starts at 0
     * seconds.
     */
    public static long quizTimeSeconds = 0;
    public static String selectedQuizId = "";
    /**
     * Passed to the builder as the purchases listener by startBillingConnection, which ignores its
     * own adapter argument for this role, so it should be set before that call.
     */
    public PromoAdapter2 purchaseListener = null;
    public BillingClient billingClient;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    public static Dialog getLoaderDialog(MockExamActivity mockExamActivity) {
        return mockExamActivity.loaderDialog;
    }

    public static RecyclerView getExamList(MockExamActivity mockExamActivity) {
        return mockExamActivity.examList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mock_exam);

        setupViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(endQuizReceiver);
    }

    /**
     * loadExams runs before super and without the loader; onResume follows and loads a second
     * time, so a return from the background fetches the list twice.
     */
    @Override
    public void onRestart() {
        loadExams();
        super.onRestart();
    }

    /**
     * Each return to the foreground refetches the list; when offline, it only shows a message.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNetworkAvailable(this)) {
            loaderDialog.show();
            loadExams();
        } else {
            showMessage("Please Check Your Internet Connection.");
        }
    }

    public void setupViews() {
        endQuizReceiver = new EndQuizReceiver();
        // An "EndQuiz" broadcast reloads the list without showing the loader.
        registerReceiver(endQuizReceiver, new IntentFilter("EndQuiz"));

        loaderDialog = new Dialog(this, R.style.mytheme);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.loader);
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.setCancelable(false);

        backButton = (ImageView) findViewById(R.id.imgBack);
        refreshButton = (ImageView) findViewById(R.id.imgRefresh);
        examList = (RecyclerView) findViewById(R.id.rvExam);

        setupRecyclerView();

        backButton.setOnClickListener(new MockExamBackListener(this));
        refreshButton.setOnClickListener(new MockExamNoOpListener(this));
    }

    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Tells RecyclerView that content changes do not resize the view itself, so it can skip
        // some layout passes.
        examList.setHasFixedSize(true);
        examList.setLayoutManager(layoutManager);

    }

    public void loadExams() {
        ApiClient.create(ApiService.class)
                .getQuiz(PrefUtils.getString("UserId", "") + "")
                .enqueue(new MockExamCallback(this));
    }

    /**
     * The adapter argument goes only to the setup listener; enablePendingPurchases is required by
     * the billing library before build.
     */
    public void startBillingConnection(PromoAdapter2 adapter, List<GetQuizResp.Result> results) {
        PromoAdapter2 listener = this.purchaseListener;
        billingClient = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build();
        BillingSetupListener setupListener = new BillingSetupListener(this, results, adapter);

        // Connects the billing client to the Play Store service and reports the setup result
        billingClient.startConnection(setupListener);
    }

    private final class EndQuizReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check ignores any other intent sent to this receiver.
            if(intent.getAction().equals("EndQuiz")){
                loadExams();
            }
        }
    }
}
