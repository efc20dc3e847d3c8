/*
 * Handles the backend reply to a quiz verification started by PromoAdapter2.verifyPromo. Every
 * outcome dismisses the adapter's progress dialog and shows the server or error message. Only a
 * body whose status is true opens QuizActivity, with the quiz id as the "QuizId" string extra.
 */
package app.adapters;

import android.content.Intent;

import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ForgotPassResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class QuizStartCallback implements Callback<ForgotPassResp> {
    public final PromoAdapter2 owner;
    public final String quizId;

    public QuizStartCallback(final PromoAdapter2 owner, final String quizId) {
        this.owner = owner;
        this.quizId = quizId;
    }

    @Override
    public void onResponse(Call<ForgotPassResp> call, Response<ForgotPassResp> response) {
        // An empty body, as Retrofit gives for an HTTP error status, is routed to onFailure, so
        // the dialog still closes.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        PromoAdapter2.getDialog(owner).dismiss();
        if(response.body().getStatus())
        {
            owner.showToast(""+response.body().getMessage());
            PromoAdapter2.getActivity(owner).startActivity(new Intent(PromoAdapter2.getActivity(owner), QuizActivity.class).putExtra("QuizId",""+quizId));
        }
        else {
            owner.showToast(""+response.body().getMessage());
        }
    }

    @Override
    public void onFailure(Call<ForgotPassResp> call, Throwable t) {
        PromoAdapter2.getDialog(owner).dismiss();
        owner.showToast(""+t.getMessage());
    }
}
