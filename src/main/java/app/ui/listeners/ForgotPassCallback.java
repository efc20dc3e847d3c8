package app.ui.listeners;

import android.content.Intent;

import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ForgotPassResp;

import d.a.b.a.a_2;

public class ForgotPassCallback implements m.d_2<ForgotPassResp> {

    public final QuizActivity activity;

    public ForgotPassCallback(final QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final m.b_2<ForgotPassResp> call, final m.I<ForgotPassResp> response) {
        if (response.b.getStatus()) {
            QuizActivity.getLoadingDialog(this.activity).dismiss();
            this.activity.showMessage(a_2.a("").append(response.b.getMessage()).toString());
            final Intent intent = new Intent();
            // The broadcast is sent before finish() is called on this activity.
            intent.setAction("EndQuiz");
            this.activity.sendBroadcast(intent);
            this.activity.finish();
        }
        else {
            QuizActivity.getLoadingDialog(this.activity).dismiss();
        }
    }

    @Override
    public void a(final m.b_2<ForgotPassResp> call, final Throwable t) {
        QuizActivity.getLoadingDialog(this.activity).dismiss();
        a_2.a(t, new StringBuilder().append(""), "XXX");
        this.activity.showMessage(a_2.a("").append(t.getMessage()).toString());

    }
}
