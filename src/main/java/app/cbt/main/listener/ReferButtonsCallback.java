/*
 * Serves as the network callback for the refer screen's button list and as the row action that the
 * list's adapter calls. onStart, onSuccess and onFinished bracket one request. The adapter built
 * in onSuccess holds this object, so a tapped row comes back through submitWithButton to
 * ReferFragment.callSubmitReferral.
 */
package app.cbt.main.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tormevex.cbtchildnurses.fragment.ReferFragment;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ExperienceModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.adapters.ExperienceAdapter;
import app.upload.UploadCallback;

/**
 * Lists the reward buttons of the reply on the refer screen. A tapped row submits the referral
 * with that button's name. The progress view is visible only while the request runs.
 */
public class ReferButtonsCallback implements UploadCallback, ReferFragment.ReferAction {
	public final ReferFragment fragment;

	public ReferButtonsCallback(ReferFragment fragment) {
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
			// The list is built only when status is true and result is present; otherwise the
			// current list stays as it is. For example,
			// {"status":true,"result":[{"button_name":"A","image_url":"u"}]} gives one row named
			// A.
			if (response.has("status") && response.getBoolean("status") && response.has("result")) {
				JSONArray results = response.getJSONArray("result");
				ArrayList<ExperienceModel> experiences = new ArrayList<>();
				for (int i = 0; i < results.length(); i++) {
					JSONObject object = results.getJSONObject(i);
					ExperienceModel experience = new ExperienceModel();
					// getString throws when a key is missing, which abandons the whole list. The
					// catch below only logs it, so no rows are shown.
					experience.setButton_name(object.getString("button_name"));
					experience.setImage_url(object.getString("image_url"));
					experiences.add(experience);
				}
				fragment.experienceList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
				// Passing this as the ReferAction routes row taps to submitWithButton.
				fragment.experienceList.setAdapter(new ExperienceAdapter(experiences, this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinished() {
		fragment.progressView.setVisibility(View.GONE);
	}

	@Override
	public void submitWithButton(String buttonName) {
		ReferFragment.callSubmitReferral(fragment, buttonName);
	}
}
