/*
 * Handles the back-question reply for QuizActivity. On status true it stores the reply's quiz,
 * question, answer and last-answer ids through the activity's static setters and refills the
 * question, option, heading and counter views. It also restores the stored radio choice and sets
 * the visibility of Next and Previous, and a last question also triggers finishQuiz when the
 * network is up. A null body becomes an HttpException sent through onFailure, which closes the
 * dialog and shows the error text.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.BackQuestionResp;

import app.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Refreshes the quiz screen with the earlier question. It uses the same field mapping as
 * SaveResponseCallback.
 */
public class FlagQuestionCallback implements Callback<BackQuestionResp> {

    /**
     * This is the activity whose fields and views every callback reads and writes; it is fixed at
     * construction.
     */
    public final QuizActivity activity;

    public FlagQuestionCallback(final QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<BackQuestionResp> call, final Response<BackQuestionResp> response) {
        if (response.body() == null) {
            // Without a body there is nothing to map, so the HTTP status reaches the user as the
            // exception message shown by onFailure.
            onFailure(call, new HttpException(response));
            return;
        }
        // Every path dismisses the loading dialog: success, status false and failure.
        if (response.body().getStatus()) {
            // The dialog is dismissed before any field is read, so it closes even if a later line
            // throws.
            QuizActivity.getLoadingDialog(this.activity).dismiss();
            QuizActivity.setQuizId(this.activity, LogUtil.newBuilder("").append(response.body().getQuizId()).toString());
            QuizActivity.setQuestionId(this.activity, LogUtil.newBuilder("").append(response.body().getQuestionId()).toString());
            QuizActivity.setCorrectAnswer(this.activity, LogUtil.newBuilder("").append(response.body().getCurrect()).toString());
            // The stored answer stays chosen until another option is tapped.
            QuizActivity.setSelectedAnswer(this.activity, LogUtil.newBuilder("").append(response.body().getSelectedAns()).toString());
            QuizActivity.setLastAnswerId(this.activity, LogUtil.newBuilder("").append(response.body().getLastAnsId()).toString());
            // Only the question text is trimmed; the option, title and counter text are shown
            // exactly as sent.
            QuizActivity.getQuestionView(this.activity).setText((CharSequence)LogUtil.newBuilder("").append(response.body().getQuestion().trim()).toString());
            QuizActivity.getOptionOneRadio(this.activity).setText((CharSequence)LogUtil.newBuilder("").append(response.body().getAns1()).toString());
            QuizActivity.getOptionTwoRadio(this.activity).setText((CharSequence)LogUtil.newBuilder("").append(response.body().getAns2()).toString());
            QuizActivity.getOptionThreeRadio(this.activity).setText((CharSequence)LogUtil.newBuilder("").append(response.body().getAns3()).toString());
            QuizActivity.getOptionFourRadio(this.activity).setText((CharSequence)LogUtil.newBuilder("").append(response.body().getAns4()).toString());
            QuizActivity.getHeadingView(this.activity).setText((CharSequence)LogUtil.newBuilder("").append(response.body().getQuizTitle()).toString());
            // The counter reads "sNo|total"; for example, 2 and 15 give "2|15".
            QuizActivity.getNumberView(this.activity).setText((CharSequence)LogUtil.newBuilder("").append(response.body().getSNo()).append("|").append(response.body().getTotalCount()).toString());
            // selectedAns is compared as a string, so only exactly "1" to "4" check a radio; for
            // example, "3" checks option three.
            if (response.body().getSelectedAns().equals("1")) {
                QuizActivity.getOptionOneRadio(this.activity).setChecked(true);
            } else if (response.body().getSelectedAns().equals("2")) {
                QuizActivity.getOptionTwoRadio(this.activity).setChecked(true);
            } else if (response.body().getSelectedAns().equals("3")) {
                QuizActivity.getOptionThreeRadio(this.activity).setChecked(true);
            } else if (response.body().getSelectedAns().equals("4")) {
                QuizActivity.getOptionFourRadio(this.activity).setChecked(true);
            } else {
                // Any other value unchecks all four, so a choice left over from the question shown
                // before does not carry over.
                QuizActivity.getOptionOneRadio(this.activity).setChecked(false);
                QuizActivity.getOptionTwoRadio(this.activity).setChecked(false);
                QuizActivity.getOptionThreeRadio(this.activity).setChecked(false);
                QuizActivity.getOptionFourRadio(this.activity).setChecked(false);
            }
            // Next is hidden on the last question even when finishQuiz is skipped because there is
            // no network.
            if (response.body().getIsLast()) {
                // finishQuiz is called as soon as the last question arrives, not on a later tap.
                if (this.activity.isNetworkAvailable((Context)this.activity)) {
                    this.activity.finishQuiz();
                }
                QuizActivity.getNextButton(this.activity).setVisibility(View.GONE);
            }
            else {
                // Next is shown again for any question that is not the last, undoing a hide left
                // by an earlier last-question reply.
                QuizActivity.getNextButton(this.activity).setVisibility(View.VISIBLE);
            }
            // Previous stays visible only while lastAnsId is non-empty.
            if (response.body().getLastAnsId().length() != 0) {
                QuizActivity.getPreviousButton(this.activity).setVisibility(View.VISIBLE);
            }
            else {
                QuizActivity.getPreviousButton(this.activity).setVisibility(View.GONE);
            }
        }
        else {
            // Status false only closes the dialog; the ids and views keep the question shown
            // before the request.
            QuizActivity.getLoadingDialog(this.activity).dismiss();
        }
    }

    @Override
    public void onFailure(final Call<BackQuestionResp> call, final Throwable t) {
        QuizActivity.getLoadingDialog(this.activity).dismiss();
        // The throwable is logged under tag XXX before its message is shown to the user.
        LogUtil.logException(t, new StringBuilder().append(""), "XXX");
        this.activity.showMessage(LogUtil.newBuilder("").append(t.getMessage()).toString());
    }
}
