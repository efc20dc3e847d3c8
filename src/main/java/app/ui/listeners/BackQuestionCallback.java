package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.BackQuestionResp;

import d.a.b.a.a_2;

/**
 * Refreshes the quiz screen with the earlier question. It uses the same field mapping as
 * SubmitQuestionCallback.
 */
public class BackQuestionCallback implements m.d_2<BackQuestionResp> {

    public final QuizActivity activity;

    public BackQuestionCallback(final QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final m.b_2<BackQuestionResp> call, final m.I<BackQuestionResp> response) {
        // Every path dismisses the loading dialog: success, status false and failure.
        if (response.b.getStatus()) {
            QuizActivity.getLoadingDialog(this.activity).dismiss();
            // quizId goes to option-one text, questionId to option-three, getCurrect to
            // option-four, and lastAnsId to setQuizId.
            QuizActivity.setOptionOneText(this.activity, a_2.a("").append(response.b.getQuizId()).toString());
            QuizActivity.setOptionThreeText(this.activity, a_2.a("").append(response.b.getQuestionId()).toString());
            QuizActivity.setOptionFourText(this.activity, a_2.a("").append(response.b.getCurrect()).toString());
            QuizActivity.setQuizId(this.activity, a_2.a("").append(response.b.getLastAnsId()).toString());
            QuizActivity.getQuestionView(this.activity).setText((CharSequence)a_2.a("").append(response.b.getQuestion().trim()).toString());
            QuizActivity.getOptionOneRadio(this.activity).setText((CharSequence)a_2.a("").append(response.b.getAns1()).toString());
            QuizActivity.getOptionTwoRadio(this.activity).setText((CharSequence)a_2.a("").append(response.b.getAns2()).toString());
            QuizActivity.getOptionThreeRadio(this.activity).setText((CharSequence)a_2.a("").append(response.b.getAns3()).toString());
            QuizActivity.getOptionFourRadio(this.activity).setText((CharSequence)a_2.a("").append(response.b.getAns4()).toString());
            QuizActivity.getHeadingView(this.activity).setText((CharSequence)a_2.a("").append(response.b.getQuizTitle()).toString());
            // The counter reads "sNo|total"; for example, 2 and 15 give "2|15".
            QuizActivity.getNumberView(this.activity).setText((CharSequence)a_2.a("").append(response.b.getSNo()).append("|").append(response.b.getTotalCount()).toString());
            if (response.b.getSelectedAns().equals("1")) {
                QuizActivity.getOptionOneRadio(this.activity).setChecked(true);
            } else if (response.b.getSelectedAns().equals("2")) {
                QuizActivity.getOptionTwoRadio(this.activity).setChecked(true);
            } else if (response.b.getSelectedAns().equals("3")) {
                QuizActivity.getOptionThreeRadio(this.activity).setChecked(true);
            } else if (response.b.getSelectedAns().equals("4")) {
                QuizActivity.getOptionFourRadio(this.activity).setChecked(true);
            } else {
                QuizActivity.getOptionOneRadio(this.activity).setChecked(false);
                QuizActivity.getOptionTwoRadio(this.activity).setChecked(false);
                QuizActivity.getOptionThreeRadio(this.activity).setChecked(false);
                QuizActivity.getOptionFourRadio(this.activity).setChecked(false);
            }
            // Next is hidden on the last question even when finishQuiz is skipped because there is
            // no network.
            if (response.b.getIsLast()) {
                if (this.activity.isNetworkAvailable((Context)this.activity)) {
                    this.activity.finishQuiz();
                }
                QuizActivity.getNextButton(this.activity).setVisibility(View.GONE);
            }
            else {
                QuizActivity.getNextButton(this.activity).setVisibility(View.VISIBLE);
            }
            // Previous stays visible only while lastAnsId is non-empty.
            if (response.b.getLastAnsId().length() != 0) {
                QuizActivity.getPreviousButton(this.activity).setVisibility(View.VISIBLE);
            }
            else {
                QuizActivity.getPreviousButton(this.activity).setVisibility(View.GONE);
            }
        }
        else {
            QuizActivity.getLoadingDialog(this.activity).dismiss();
        }
    }

    @Override
    public void a(final m.b_2<BackQuestionResp> call, final Throwable t) {
        QuizActivity.getLoadingDialog(this.activity).dismiss();
        a_2.a(t, new StringBuilder().append(""), "XXX");
        this.activity.showMessage(a_2.a("").append(t.getMessage()).toString());
    }
}
