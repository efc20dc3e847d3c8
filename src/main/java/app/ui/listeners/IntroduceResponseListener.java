/*
 * Handles the raw reply to an introduction request. It parses the body as JSON and shows its
 * message as a toast. On a true status it refetches the introductions if the network is up, and
 * otherwise it hides the progress view.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.IntroduceActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroduceResponseListener implements Response.Listener {

    public final IntroduceActivity activity;

    public IntroduceResponseListener(final IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        // The listener is untyped, so the response must be a NetworkResponse or this cast throws
        // ClassCastException.
        final NetworkResponse networkResponse = (NetworkResponse) response;
        Log.d("ressssssoo", new String(networkResponse.data));
        try {
            final JSONObject json = new JSONObject(new String(networkResponse.data));
            // A missing status key counts as failure, the same as false. A non-boolean status
            // throws JSONException.
            if (json.has("status") && json.getBoolean("status")) {
                // A missing message key throws JSONException, which the catch below handles by
                // hiding the progress view.
                Toast.makeText(this.activity, json.get("message") + "", Toast.LENGTH_SHORT).show();
                if (this.activity.isNetworkAvailable(this.activity)) {
                    // The progress view stays visible on this path and is left for the fetch to
                    // manage.
                    this.activity.fetchIntroductions();
                }
                else {
                    Toast.makeText(this.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    this.activity.progressView.setVisibility(View.GONE);
                }
            }
            else {
                Toast.makeText(this.activity, json.get("message") + "", Toast.LENGTH_SHORT).show();
                this.activity.progressView.setVisibility(View.GONE);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            this.activity.progressView.setVisibility(View.GONE);
        }
    }
}
