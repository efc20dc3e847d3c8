package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.IntroduceActivity;

public class IntroduceErrorListener implements d.a.d.s.a_2 {

    public final IntroduceActivity activity;

    public IntroduceErrorListener(final IntroduceActivity activity) {
        this.activity = activity;
    }

    /**
     * Any error only hides progressView. The error is dropped and nothing is shown to the user.
     */
    @Override
    public void a(final d.a.d.w w) {
        this.activity.progressView.setVisibility(View.GONE);
    }
}
