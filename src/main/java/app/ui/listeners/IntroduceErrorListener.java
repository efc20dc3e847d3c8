/*
 * Handles a failed introduction request by hiding the activity's progress view. The error is
 * neither shown nor logged.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.IntroduceActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IntroduceErrorListener implements Response.ErrorListener {

    public final IntroduceActivity activity;

    public IntroduceErrorListener(final IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        this.activity.progressView.setVisibility(View.GONE);
    }
}
