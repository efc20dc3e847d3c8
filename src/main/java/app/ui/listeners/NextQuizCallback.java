/*
 * Handles the next-question reply for QuizActivity. On status true it saves the reply's ids and
 * answers through the activity's static setters, logs the quiz id, and fills the question,
 * options, heading and counter. It then checks the stored answer's radio when there is one and
 * toggles Next and Previous; a last question also calls finishQuiz when the network is available.
 * A null body becomes an HttpException routed to onFailure, which closes the dialog and shows the
 * message.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuestionResp;

import app.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fills the quiz screen from a fetched question. Unlike the submit and back callbacks, it never
 * clears the radios when no stored answer matches.
 */
public class NextQuizCallback implements Callback<GetQuestionResp> {

    /**
     * This holds the quiz screen whose state and views each callback updates; it is set once in
     * the constructor.
     */
    public final QuizActivity activity;

    public NextQuizCallback(final QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<GetQuestionResp> call, final Response<GetQuestionResp> response) {
        if (response.body() == null) {
            // The HttpException carries the response's HTTP status, which onFailure logs and
            // shows.
            onFailure(call, new HttpException(response));
            return;
        }
        // The loading dialog is dismissed on every path: success, status false and failure.
        if (response.body().getStatus()) {
            // The dialog is closed before the fields are mapped, so a throw further down still
            // leaves it dismissed.
            QuizActivity.getLoadingDialog(this.activity).dismiss();
            QuizActivity.setQuizId(this.activity, LogUtil.newBuilder("").append(response.body().getQuizId()).toString());
            // Logs the id just stored, under tag XXXX, by reading it back through the activity's
            // getter.
            Log.v("XXXX", "QuizId:getQues: " + QuizActivity.getQuizId(this.activity));
            QuizActivity.setQuestionId(this.activity, LogUtil.newBuilder("").append(response.body().getQuestionId()).toString());
            QuizActivity.setCorrectAnswer(this.activity, LogUtil.newBuilder("").append(response.body().getCurrect()).toString());
            // The stored answer stays chosen until another option is tapped.
            QuizActivity.setSelectedAnswer(this.activity, LogUtil.newBuilder("").append(response.body().getSelectedAns()).toString());
            // The lastAnsId stored here also decides the visibility of the Previous button below.
            QuizActivity.setLastAnswerId(this.activity, LogUtil.newBuilder("").append(response.body().getLastAnsId()).toString());
            // The question is trimmed before display; the four options and the title are not.
            QuizActivity.getQuestionView(this.activity).setText((CharSequence) LogUtil.newBuilder("").append(response.body().getQuestion().trim()).toString());
            QuizActivity.getOptionOneRadio(this.activity).setText((CharSequence) LogUtil.newBuilder("").append(response.body().getAns1()).toString());
            QuizActivity.getOptionTwoRadio(this.activity).setText((CharSequence) LogUtil.newBuilder("").append(response.body().getAns2()).toString());
            QuizActivity.getOptionThreeRadio(this.activity).setText((CharSequence) LogUtil.newBuilder("").append(response.body().getAns3()).toString());
            QuizActivity.getOptionFourRadio(this.activity).setText((CharSequence) LogUtil.newBuilder("").append(response.body().getAns4()).toString());
            QuizActivity.getHeadingView(this.activity).setText((CharSequence) LogUtil.newBuilder("").append(response.body().getQuizTitle()).toString());
            // Shows "sNo|total"; for example, 3 and 10 give "3|10".
            QuizActivity.getNumberView(this.activity).setText((CharSequence) LogUtil.newBuilder("").append(response.body().getSNo()).append("|").append(response.body().getTotalCount()).toString());
            // Only "1" to "4" check a radio. Any other value leaves all four as they were before
            // this response.
            if (response.body().getSelectedAns().equals("1")) {
                QuizActivity.getOptionOneRadio(this.activity).setChecked(true);
            } else if (response.body().getSelectedAns().equals("2")) {
                QuizActivity.getOptionTwoRadio(this.activity).setChecked(true);
            } else if (response.body().getSelectedAns().equals("3")) {
                QuizActivity.getOptionThreeRadio(this.activity).setChecked(true);
            } else if (response.body().getSelectedAns().equals("4")) {
                QuizActivity.getOptionFourRadio(this.activity).setChecked(true);
            }
            // On the last question, Next is hidden even when finishQuiz is skipped for lack of
            // network.
            if (response.body().getIsLast()) {
                // finishQuiz runs as soon as the last question is shown, and only if the network
                // check passes.
                if (this.activity.isNetworkAvailable((Context)this.activity)) {
                    this.activity.finishQuiz();
                }
                QuizActivity.getNextButton(this.activity).setVisibility(View.GONE);
            } else {
                // Next is shown again for every question that is not the last, so a Next hidden by
                // an earlier last-question reply comes back.
                QuizActivity.getNextButton(this.activity).setVisibility(View.VISIBLE);
            }
            // Previous is shown only when lastAnsId is non-empty, so an empty id means there is
            // nothing to go back to.
            if (response.body().getLastAnsId().length() != 0) {
                QuizActivity.getPreviousButton(this.activity).setVisibility(View.VISIBLE);
            } else {
                QuizActivity.getPreviousButton(this.activity).setVisibility(View.GONE);
            }
        } else {
            // With status false the screen keeps the previous question and its ids; only the
            // dialog closes.
            QuizActivity.getLoadingDialog(this.activity).dismiss();
        }
    }

    @Override
    public void onFailure(final Call<GetQuestionResp> call, final Throwable t) {
        QuizActivity.getLoadingDialog(this.activity).dismiss();
        // The throwable is logged under tag XXX, and then its message is shown through
        // showMessage.
        LogUtil.logException(t, new StringBuilder().append(""), "XXX");
        this.activity.showMessage(LogUtil.newBuilder("").append(t.getMessage()).toString());
    }
}
