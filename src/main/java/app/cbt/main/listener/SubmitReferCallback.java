/*
 * Handles the refer screen's submit reply. It toasts whatever message the reply carries and clears
 * the inputs only on success. onStart and onFinished show and hide the progress view around the
 * request.
 */
package app.cbt.main.listener;

import android.view.View;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.fragment.ReferFragment;

import org.json.JSONException;
import org.json.JSONObject;
import app.upload.UploadCallback;

/**
 * Shows the reply's message and, when the referral was stored, empties the inputs. The progress
 * view is visible only while the request runs.
 */
public class SubmitReferCallback implements UploadCallback {
	public final ReferFragment fragment;

	public SubmitReferCallback(ReferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject response = new JSONObject(result);
			// The message is shown whatever the status, so failures also reach the user.
			if (response.has("message")) {
				Toast.makeText(fragment.getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
			}
			// getBoolean also accepts the string "true" (in any case), so either form of status
			// clears the fields.
			if (response.has("status") && response.getBoolean("status")) {
				fragment.clearFields();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinished() {
		fragment.progressView.setVisibility(View.GONE);
	}
}
