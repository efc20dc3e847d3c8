/*
 * Retrofit callback that fills QuizResultActivity from a GetResultResp. It writes the summary
 * strings into the activity's text views and replaces the two recycler adapters, one for
 * per-question rows and one for per-section rows. Each new adapter is stored in a public activity
 * field before it is attached. A missing body goes through onFailure, so the loading dialog closes
 * in every outcome.
 */
package app.ui.listeners;

import android.util.Log;

import app.adapters.ResultQuestionAdapter;
import app.adapters.ResultSubsectionAdapter;
import com.tormevex.cbtchildnurses.activity.QuizResultActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetResultResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fills the result screen. The dialog is dismissed on success and on refusal. A refusal shows no
 * message, while a network failure shows the error text.
 */
public class ShowResultCallback implements Callback<GetResultResp> {
    public final QuizResultActivity activity;

    public ShowResultCallback(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetResultResp> call, Response<GetResultResp> response) {
        // Retrofit gives no body for a non-2xx reply or an empty one. The HttpException carries
        // that response, so onFailure can toast its message.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().isStatus()) {
            QuizResultActivity.getLoadingDialog(activity).dismiss();
            // Totals appear twice: padded with labels here and as bare values below.
            QuizResultActivity.getTotalQuestionsView(activity).setText("Total Questions:           " + response.body().getTotalQuestions());
            QuizResultActivity.getCorrectAnswersView(activity).setText("Total Correct Answers:   " + response.body().getTotalCurrect());
            QuizResultActivity.getTitleView(activity).setText("" + response.body().getTitle());
            // These calls pass the Strings unchanged, so a null field shows an empty view. The
            // labelled lines above would show "null" instead, because of the string concatenation.
            QuizResultActivity.getTotalQuestions2View(activity).setText(response.body().getTotalQuestions());
            QuizResultActivity.getCorrectAnswers2View(activity).setText(response.body().getTotalCurrect());
            QuizResultActivity.getPercentView(activity).setText(response.body().getTotal_percentage());
            QuizResultActivity.getOverallView(activity).setText(response.body().getOverall_score());
            QuizResultActivity.getOtherView(activity).setText(response.body().getOther_text());
            // Each list gets a new adapter only when it is non-null and non-empty. Otherwise the
            // recycler keeps whatever adapter it already had.
            if (response.body().getData_question() != null && response.body().getData_question().size() > 0) {
                Log.v("XXX", "adapter set");
                // The question adapter also takes the activity as its context. The section adapter
                // below is built from the list alone.
                activity.resultAdapter = new ResultQuestionAdapter(activity, response.body().getData_question());
                activity.resultRecycler.setAdapter(activity.resultAdapter);
            }
            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                Log.v("XXX", "adapter set");
                activity.subSectionAdapter = new ResultSubsectionAdapter(response.body().getResult());
                activity.subSectionRecycler.setAdapter(activity.subSectionAdapter);
            }
        } else QuizResultActivity.getLoadingDialog(activity).dismiss();
    }

    @Override
    public void onFailure(Call<GetResultResp> call, Throwable t) {
        QuizResultActivity.getLoadingDialog(activity).dismiss();
        Log.v("XXX", "" + t.getMessage());
        activity.showToast("" + t.getMessage());
    }
}
