/*
 * Drives the leaderboard request for LeaderBoardFragment. onStart shows the fragment's progress
 * dialog, and onSuccess parses the JSON reply into LeaderBoardModel rows and binds a new adapter
 * to the fragment's list view. onFinished then dismisses the dialog. All three callbacks work
 * through the fragment's progressDialog, list, adapter and view fields.
 */
package app.core.shared.fragments;

import com.tormevex.cbtchildnurses.fragment.LeaderBoardFragment;
import com.tormevex.cbtchildnurses.webservice.responsepojo.LeaderBoardModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.adapters.LeaderBoardAdapter;
import app.upload.UploadCallback;

/**
 * Adds the leaders of the reply, in ranking order, to the fragment's list and shows them. The
 * progress dialog is up only while the request runs.
 */
public class LeaderBoardApiCallback implements UploadCallback {
	public final LeaderBoardFragment fragment;

	public LeaderBoardApiCallback(LeaderBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.progressDialog.show();
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject response = new JSONObject(result);
			// All three checks must pass; a reply with status false or without a result array
			// leaves the list and the view untouched.
			if (response.has("status") && response.getBoolean("status") && response.has("result")) {
				JSONArray results = response.getJSONArray("result");
				List<LeaderBoardModel> leaders = LeaderBoardFragment.getLeaderBoardList(fragment);
				for (int i = 0; i < results.length(); i++) {
					JSONObject object = results.getJSONObject(i);
					LeaderBoardModel leader = new LeaderBoardModel();
					leader.setName(object.getString("name"));
					leader.setTotal_question(object.getString("total_question"));
					leader.setTime(object.getString("time"));
					leaders.add(leader);
				}
				// A new adapter over the whole list is built on each success, rather than
				// notifying the existing one.
				fragment.leaderBoardAdapter = new LeaderBoardAdapter(leaders, fragment.getActivity());
				fragment.leaderBoardView.setAdapter(fragment.leaderBoardAdapter);
			}
		} catch (JSONException e) {
			// A malformed reply, or a row missing name, total_question or time, stops parsing
			// here: rows added before it stay in the list, but no adapter is set.
			e.printStackTrace();
		}
	}

	@Override
	public void onFinished() {
		fragment.progressDialog.dismiss();
	}
}
