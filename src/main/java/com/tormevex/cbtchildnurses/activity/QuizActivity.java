/*
 * Runs a timed quiz screen. setupViews binds the question, option and navigation views and starts
 * a countdown from MockExamActivity.quizTimeSeconds. When a network is available, it also shows
 * the loader and requests the first question. Each button and option gets a listener object that
 * receives this activity and works through its public fields and the static getters and setters
 * below. Answering, flag lookups, starting and ending the test are enqueued requests whose
 * callback classes also receive this activity. The countdown is cancelled in onStop and rebuilt in
 * onRestart from remainingMillis.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.fragment.FlagListFragment;

import app.payment.ApiClient;
import app.prefs.PrefUtils;
import app.adapters.FlagListAdapter;
import app.api.ApiService;
import app.base.BaseActivity;
import app.ui.listeners.EndTestCallback;
import app.ui.listeners.FlagQuestionCallback;
import app.ui.listeners.NextQuizCallback;
import app.ui.listeners.OptionFourClickListener;
import app.ui.listeners.OptionOneClickListener;
import app.ui.listeners.OptionThreeClickListener;
import app.ui.listeners.OptionTwoClickListener;
import app.ui.listeners.QuizBackClickListener;
import app.ui.listeners.QuizEndTestClickListener;
import app.ui.listeners.QuizFlagClickListener;
import app.ui.listeners.QuizFlagListClickListener;
import app.ui.listeners.QuizNextClickListener;
import app.ui.listeners.QuizPreviousClickListener;
import app.ui.listeners.QuizResetClickListener;
import app.ui.listeners.QuizTimer;
import app.ui.listeners.SaveResponseCallback;
import app.ui.listeners.StartTestCallback;

import java.util.concurrent.TimeUnit;

public class QuizActivity extends BaseActivity implements FlagListAdapter.AnswerSelectListener{
    /**
     * These fields are public and are also reached through the static getters. Every view field
     * stays null until setupViews assigns it during onCreate.
     */
    public ImageView previousButton  , nextButton  , backButton  , resetButton  , endTestButton , flagButton , flagListButton;
    public RadioGroup optionGroup;
    public TextView questionView  ,  timeView , headingView , numberView;
    public CountDownTimer timer;
    public RadioButton optionOneRadio , optionTwoRadio , optionThreeRadio , optionFourRadio;
    public Dialog loadingDialog;
    /**
     * Per-question state starts as "" rather than null. submitAnswer sends quizId, questionId,
     * correctAnswer and selectedAnswer, and loadAnsweredQuestion sends lastAnswerId.
     */
    public String quizId = "" , selectedAnswer = "" , questionId = "" , correctAnswer = "" , lastAnswerId = "";
    /**
     * This boxed Long is null until something assigns it. onRestart and finishQuiz both read it,
     * and finishQuiz unboxes it in a division, so it must be set before either runs.
     */
    public Long remainingMillis;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quiz);
        setupViews();
    }

    // Formats a number of seconds as "hours : minutes : seconds" within the current day.
    public static String formatTime(long seconds) {
        // Each unit is its total minus what the next larger unit already covers, with no zero
        // padding. For 3725 seconds, hours are 1 - 0 = 1, minutes 62 - 60 = 2 and seconds 3725 -
        // 3720 = 5, giving "1 : 2 : 5". For 90000 seconds, the 25 hours lose one whole day, giving
        // "1 : 0 : 0".
        int days = (int) TimeUnit.SECONDS.toDays(seconds);
        // The minus and the string plus share precedence and run left to right, so hours minus
        // days*24 is computed as a number before " : " is appended.
        return TimeUnit.SECONDS.toHours(seconds) - days * 24 + " : "
                + (TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.SECONDS.toHours(seconds) * 60L) + " : "
                + (TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.SECONDS.toMinutes(seconds) * 60L);
    }

    /**
     * The static getters read the named field of the activity passed in, and they return null if
     * called before setupViews has bound the views.
     */
    public static TextView getTimeView(QuizActivity activity) {
        return activity.timeView;
    }

    /**
     * Like the other static setters here, this stores the value on the given activity and returns
     * it unchanged, so the call can sit inside an expression.
     */
    public static String setQuizId(QuizActivity activity, String value) {
        activity.quizId = value;
        return value;
    }

    // Stores nothing; hands the given value straight back.
    public static boolean passBoolean(QuizActivity activity, boolean value) {
        return value;
    }

    public static RadioButton getOptionTwoRadio(QuizActivity activity) {
        return activity.optionTwoRadio;
    }

    public static String setSelectedAnswer(QuizActivity activity, String value) {
        activity.selectedAnswer = value;
        return value;
    }

    public static RadioButton getOptionThreeRadio(QuizActivity activity) {
        return activity.optionThreeRadio;
    }

    public static String setQuestionId(QuizActivity activity, String value) {
        activity.questionId = value;
        return value;
    }

    public static RadioButton getOptionFourRadio(QuizActivity activity) {
        return activity.optionFourRadio;
    }

    public static String setCorrectAnswer(QuizActivity activity, String value) {
        activity.correctAnswer = value;
        return value;
    }

    public static TextView getHeadingView(QuizActivity activity) {
        return activity.headingView;
    }

    public static String setLastAnswerId(QuizActivity activity, String value) {
        activity.lastAnswerId = value;
        return value;
    }

    public static TextView getNumberView(QuizActivity activity) {
        return activity.numberView;
    }

    public static ImageView getNextButton(QuizActivity activity) {
        return activity.nextButton;
    }

    public static ImageView getPreviousButton(QuizActivity activity) {
        return activity.previousButton;
    }

    public static Dialog getLoadingDialog(QuizActivity activity) {
        return activity.loadingDialog;
    }

    public static String getQuizId(QuizActivity activity) {
        return activity.quizId;
    }

    public static TextView getQuestionView(QuizActivity activity) {
        return activity.questionView;
    }

    public static RadioButton getOptionOneRadio(QuizActivity activity) {
        return activity.optionOneRadio;
    }

    @Override
    public void onStop() {
        // timer is always created in setupViews during onCreate, so it is set by the time onStop
        // runs. Cancelling stops ticks while the screen is not visible; onRestart goes on with them.
        timer.cancel();
        super.onStop();
    }

    @Override
    public void onRestart() {
        // The replacement timer gets the old timer's lastSeconds array, so it keeps the holder
        // first created in setupViews. The cast relies on timer still being a QuizTimer.
        super.onRestart();
        // A new timer for the time that was left when the screen stopped.
        timer = new QuizTimer(this, remainingMillis, 100L, ((QuizTimer) timer).lastSeconds).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide transition is applied after the default back handling. onSelected also goes
        // through this method, so it gets the same animation.
        overridePendingTransition(R.anim.enter_from_left , R.anim.exit_in_right);
    }

   public void submitAnswer(String option){
       // Clearing the check first means no option is marked when the next question arrives. The
       // option argument is passed as given, without the "" prefix the other values get.
       optionGroup.clearCheck();
       // A null field is sent as the text "null" because of the
       // string concatenation.
       ApiClient.create(ApiService.class).saveResponse(""+PrefUtils.getString("UserId",""),""+ quizId , ""+questionId , ""+correctAnswer , ""+selectedAnswer , option).enqueue(new SaveResponseCallback(this));
    }

    public void loadQuiz(){
        // The quiz id comes from the launching intent's "QuizId" extra. If that extra is missing,
        // getStringExtra returns null and the concatenation sends "null". The third argument is
        // always empty.
        optionGroup.clearCheck();
        ApiClient.create(ApiService.class).showNextQuiz(""+getIntent().getStringExtra("QuizId"),""+ PrefUtils.getString("UserId",""),"").enqueue(new NextQuizCallback(this));
    }

    public void setupViews() {
        // The loader has a transparent background and cannot be cancelled with back, so it stays
        // up until code elsewhere dismisses it after a request.
        loadingDialog = new Dialog(QuizActivity.this,R.style.mytheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        previousButton = findViewById(R.id.imgPrevious);
        nextButton = findViewById(R.id.imgNext);
        backButton = findViewById(R.id.imgBack);
        resetButton = findViewById(R.id.imgReset);
        endTestButton = findViewById(R.id.imgEndTest);
        flagButton = findViewById(R.id.imgFlag);
        flagListButton = findViewById(R.id.imgFlagList);

        optionGroup = findViewById(R.id.rdGroup);
        questionView = findViewById(R.id.txtQuestion);
        timeView = findViewById(R.id.txtTime);
        numberView = findViewById(R.id.txtNumber);
        headingView = findViewById(R.id.txtHeading);
        optionOneRadio = findViewById(R.id.rdbtnOne);
        optionTwoRadio = findViewById(R.id.rdbtnTwo);
        optionThreeRadio = findViewById(R.id.rdbtnThree);
        optionFourRadio = findViewById(R.id.rdbtnFour);

        // A one-element array gives the timer a mutable int holder that onRestart later hands on
        // to the replacement timer.
        final int[] lastTime = {0};
        // 3600 seconds become 3,600,000 ms. The timer ticks every
        // 100 ms.
        timer = new QuizTimer(this, MockExamActivity.quizTimeSeconds * 1000L, 100L, lastTime).start();
        // Each listener object is given this activity and acts on it through its public fields and
        // methods.
        backButton.setOnClickListener(new QuizBackClickListener(this));

        endTestButton.setOnClickListener(new QuizEndTestClickListener(this));

        resetButton.setOnClickListener(new QuizResetClickListener(this));

        nextButton.setOnClickListener(new QuizNextClickListener(this));

        previousButton.setOnClickListener(new QuizPreviousClickListener(this));

        flagButton.setOnClickListener(new QuizFlagClickListener(this));

        flagListButton.setOnClickListener(new QuizFlagListClickListener(this));

        optionOneRadio.setOnClickListener(new OptionOneClickListener(this));

        optionTwoRadio.setOnClickListener(new OptionTwoClickListener(this));

        optionThreeRadio.setOnClickListener(new OptionThreeClickListener(this));

        optionFourRadio.setOnClickListener(new OptionFourClickListener(this));

        // The first question is requested only with a network. Without one, the views stay empty
        // and only a message is shown, with no retry here.
        if(isNetworkAvailable(this)){
            loadingDialog.show();
            loadQuiz();
        }else{
            showMessage("Please Check Your Internet Connection.");
        }
    }

    public void finishQuiz(){
        // The test is ended for MockExamActivity.selectedQuizId, not the quizId field, and the
        // time left is reported in whole seconds. For example, 125400 ms remaining sends "125".
        ApiClient.create(ApiService.class).endTest(""+ MockExamActivity.selectedQuizId,""+PrefUtils.getString("UserId",""), ""+(remainingMillis / 1000L)).enqueue(new EndTestCallback(this));
    }

    public void startQuiz(){
        // This is keyed by MockExamActivity.selectedQuizId as well, and StartTestCallback receives
        // this activity to act on the reply.
        ApiClient.create(ApiService.class).startTest(""+ PrefUtils.getString("UserId",""),""+MockExamActivity.selectedQuizId).enqueue(new StartTestCallback(this));
    }

    @Override
    public void onSelected(String qNo) {
        // This acts only when the first attached fragment is the flag list. The back press leaves
        // that list, then the picked question number is stored and fetched.
        if(getSupportFragmentManager().getFragments().get(0) instanceof FlagListFragment){
            onBackPressed();
            // lastAnswerId must be assigned before loadAnsweredQuestion, which sends it.
            lastAnswerId = "" + qNo;
            if (isNetworkAvailable(this)) {
                loadingDialog.show();
                loadAnsweredQuestion();
            } else {
                showMessage("Please Check Your Internet Connection.");
            }
        }
    }

    public void loadAnsweredQuestion(){
        optionGroup.clearCheck();
        // The options are cleared, then lastAnswerId and the user id are sent through markFlag.
        // This is the request that fetches a question picked in onSelected, and
        // FlagQuestionCallback handles its reply.
        ApiClient.create(ApiService.class).markFlag(""+lastAnswerId,""+PrefUtils.getString("UserId","")).enqueue(new FlagQuestionCallback(this));
    }
}
