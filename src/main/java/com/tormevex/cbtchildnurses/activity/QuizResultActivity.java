/*
 * Shows a quiz's results. initViews binds the score text views and two vertical lists, then, with
 * a network, shows the loader and requests the results for MockExamActivity.selectedQuizId and the
 * stored user id. ShowResultCallback receives this activity and can reach its views through the
 * static getters. startQuiz can begin the selected test again through a start-test request.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.prefs.PrefUtils;
import app.adapters.ResultQuestionAdapter;
import app.adapters.ResultSubsectionAdapter;
import app.api.ApiService;
import app.base.BaseActivity;
import app.ui.listeners.ResultBackClickListener;
import app.ui.listeners.ResultResetClickListener;
import app.ui.listeners.ResultStartTestCallback;
import app.ui.listeners.ShowResultCallback;

public class QuizResultActivity extends BaseActivity {
    public ImageView backButton , resetButton;
    public TextView correctAnswersView  , totalQuestionsView  ,  titleView   , percentView
            , correctAnswers2View  , totalQuestions2View  ,  overallView   , otherView;

    /**
     * Neither adapter is created in this class, so both fields stay null until other code assigns
     * them.
     */
    public ResultQuestionAdapter resultAdapter;
    public ResultSubsectionAdapter subSectionAdapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView resultRecycler  , subSectionRecycler;
    public Dialog loadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quiz_result);
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left , R.anim.exit_in_right);
    }

    /**
     * Each list gets its own LinearLayoutManager because one layout manager cannot be attached to
     * two RecyclerViews at once. This must run after initViews has bound both recyclers.
     */
    public void setupRecyclerViews(){
        layoutManager = new LinearLayoutManager(QuizResultActivity.this, RecyclerView.VERTICAL, false);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // can skip a full relayout when items change.
        resultRecycler.setHasFixedSize(true);
        resultRecycler.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(QuizResultActivity.this, RecyclerView.VERTICAL, false);
        subSectionRecycler.setHasFixedSize(true);
        subSectionRecycler.setLayoutManager(layoutManager1);
    }

    public static Dialog getLoadingDialog(QuizResultActivity activity) {
        return activity.loadingDialog;
    }

    public static TextView getCorrectAnswersView(QuizResultActivity activity) {
        return activity.correctAnswersView;
    }

    public static TextView getTotalQuestionsView(QuizResultActivity activity) {
        return activity.totalQuestionsView;
    }

    public static TextView getTitleView(QuizResultActivity activity) {
        return activity.titleView;
    }

    public static TextView getTotalQuestions2View(QuizResultActivity activity) {
        return activity.totalQuestions2View;
    }

    public static TextView getCorrectAnswers2View(QuizResultActivity activity) {
        return activity.correctAnswers2View;
    }

    public static TextView getPercentView(QuizResultActivity activity) {
        return activity.percentView;
    }

    public static TextView getOverallView(QuizResultActivity activity) {
        return activity.overallView;
    }

    public static TextView getOtherView(QuizResultActivity activity) {
        return activity.otherView;
    }

    public void initViews() {
        // This loader cannot be cancelled with back. It is shown before loadResults and must be
        // dismissed elsewhere, and getLoadingDialog exposes it for that.
        loadingDialog = new Dialog(QuizResultActivity.this,R.style.mytheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        backButton = findViewById(R.id.imgBack);
        resetButton = findViewById(R.id.imgReset);
        titleView = findViewById(R.id.txtTitle);
        correctAnswersView = findViewById(R.id.txtTotalque);
        totalQuestionsView = findViewById(R.id.txtCorrectAns);
        percentView = findViewById(R.id.txtPercent2);
        correctAnswers2View = findViewById(R.id.txtCorrectAns2);
        totalQuestions2View = findViewById(R.id.txtTotalQuestions2);
        overallView = findViewById(R.id.txtOverall);
        otherView = findViewById(R.id.txtOther);
        resultRecycler = findViewById(R.id.rvResult);
        subSectionRecycler = findViewById(R.id.rvResultSubSection);

        // Both layout managers are attached before any request is sent, so they are in place
        // whenever the result reply fills the lists.
        setupRecyclerViews();
        backButton.setOnClickListener(new ResultBackClickListener(this));

        resetButton.setOnClickListener(new ResultResetClickListener(this));

        // Results are requested only with a network. Otherwise the screen keeps its empty views
        // and just shows a message.
        if(isNetworkAvailable(this)){
            loadingDialog.show();
            loadResults();
        }else {
            showMessage("Please Check Your Internet Connection.");
        }
    }

    public void startQuiz(){
        // This restarts the selected quiz for the stored user, and ResultStartTestCallback
        // receives this activity to handle the reply.
        ApiClient.create(ApiService.class).startTest(""+ PrefUtils.getString("UserId",""),""+MockExamActivity.selectedQuizId).enqueue(new ResultStartTestCallback(this));
    }

    public void loadResults(){
        // These are verbose logs, under the tag "XXXX", of the two values the result request
        // sends.
        Log.v("XXXX" ,"resetquizid: "+  MockExamActivity.selectedQuizId);
        Log.v("XXXX" ,"userid: "+PrefUtils.getString("UserId",""));
        // Missing values are sent as "" for the user id and as the concatenated text of
        // selectedQuizId.
        ApiClient.create(ApiService.class).showResult(""+PrefUtils.getString("UserId",""),""+ MockExamActivity.selectedQuizId).enqueue(new ShowResultCallback(this));
    }
}
