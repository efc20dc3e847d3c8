package app.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuestionResp;

import d.a.b.a.a_2;

/**
 * Fills the quiz screen from a fetched question. Unlike the submit and back callbacks, it never
 * clears the radios when no stored answer matches.
 */
public class GetQuestionCallback implements m.d_2<GetQuestionResp> {

    public final QuizActivity activity;

    public GetQuestionCallback(final QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final m.b_2<GetQuestionResp> call, final m.I<GetQuestionResp> response) {
        // The loading dialog is dismissed on every path: success, status false and failure.
        if (response.b.getStatus()) {
            QuizActivity.getLoadingDialog(this.activity).dismiss();
            // Values go into differently named slots: quizId to option-one text, questionId to
            // option-three, getCurrect to option-four, and lastAnsId to setQuizId.
            QuizActivity.setOptionOneText(this.activity, a_2.a("").append(response.b.getQuizId()).toString());
            Log.v("XXXX", "QuizId:getQues: " + QuizActivity.getOptionOneText(this.activity));
            QuizActivity.setOptionThreeText(this.activity, a_2.a("").append(response.b.getQuestionId()).toString());
            QuizActivity.setOptionFourText(this.activity, a_2.a("").append(response.b.getCurrect()).toString());
            QuizActivity.setQuizId(this.activity, a_2.a("").append(response.b.getLastAnsId()).toString());
            QuizActivity.getQuestionView(this.activity).setText((CharSequence) a_2.a("").append(response.b.getQuestion().trim()).toString());
            QuizActivity.getOptionOneRadio(this.activity).setText((CharSequence) a_2.a("").append(response.b.getAns1()).toString());
            QuizActivity.getOptionTwoRadio(this.activity).setText((CharSequence) a_2.a("").append(response.b.getAns2()).toString());
            QuizActivity.getOptionThreeRadio(this.activity).setText((CharSequence) a_2.a("").append(response.b.getAns3()).toString());
            QuizActivity.getOptionFourRadio(this.activity).setText((CharSequence) a_2.a("").append(response.b.getAns4()).toString());
            QuizActivity.getHeadingView(this.activity).setText((CharSequence) a_2.a("").append(response.b.getQuizTitle()).toString());
            // Shows "sNo|total"; for example, 3 and 10 give "3|10".
            QuizActivity.getNumberView(this.activity).setText((CharSequence) a_2.a("").append(response.b.getSNo()).append("|").append(response.b.getTotalCount()).toString());
            // Only "1" to "4" check a radio. Any other value leaves all four as they were before
            // this response.
            if (response.b.getSelectedAns().equals("1")) {
                QuizActivity.getOptionOneRadio(this.activity).setChecked(true);
            } else if (response.b.getSelectedAns().equals("2")) {
                QuizActivity.getOptionTwoRadio(this.activity).setChecked(true);
            } else if (response.b.getSelectedAns().equals("3")) {
                QuizActivity.getOptionThreeRadio(this.activity).setChecked(true);
            } else if (response.b.getSelectedAns().equals("4")) {
                QuizActivity.getOptionFourRadio(this.activity).setChecked(true);
            }
            // On the last question, Next is hidden even when finishQuiz is skipped for lack of
            // network.
            if (response.b.getIsLast()) {
                if (this.activity.isNetworkAvailable((Context)this.activity)) {
                    this.activity.finishQuiz();
                }
                QuizActivity.getNextButton(this.activity).setVisibility(View.GONE);
            } else {
                QuizActivity.getNextButton(this.activity).setVisibility(View.VISIBLE);
            }
            // Previous is shown only when lastAnsId is non-empty, so an empty id means there is
            // nothing to go back to.
            if (response.b.getLastAnsId().length() != 0) {
                QuizActivity.getPreviousButton(this.activity).setVisibility(View.VISIBLE);
            } else {
                QuizActivity.getPreviousButton(this.activity).setVisibility(View.GONE);
            }
        } else {
            QuizActivity.getLoadingDialog(this.activity).dismiss();
        }
    }

    @Override
    public void a(final m.b_2<GetQuestionResp> call, final Throwable t) {
        QuizActivity.getLoadingDialog(this.activity).dismiss();
        a_2.a(t, new StringBuilder().append(""), "XXX");
        this.activity.showMessage(a_2.a("").append(t.getMessage()).toString());
    }
}
