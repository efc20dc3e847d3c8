/*
 * Handles the video-list reply for VideoListActivity: onStart shows progressView and onFinished
 * hides it. onSuccess parses the JSON into a fresh activity.videoList with one VideoListModel per
 * "result" entry, or switches from mainLayout to errorLayout when status is not true. It calls
 * showVideos in every case.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.VideoListActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.VideoListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.upload.UploadCallback;

public class VideoListApiCallback implements UploadCallback {
	public final VideoListActivity activity;

	public VideoListApiCallback(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject response = new JSONObject(result);
			// Without a "result" key a true status changes nothing, but showVideos still runs.
			if (response.has("result") || !response.optBoolean("status")) {
				// Reached when result is present or status is not true; for example
				// {"status":false} and {"result":[]} both end in errorLayout, since neither has a
				// true status.
				if (response.has("status") && response.getBoolean("status")) {
					if (response.has("result")) {
						JSONArray results = response.getJSONArray("result");
						// videoList is replaced only here, so any other reply leaves the previous
						// list for showVideos.
						activity.videoList = new ArrayList<>();
						for (int i = 0; i < results.length(); i++) {
							// Each entry gets its own model; keys an entry lacks are never set on
							// it.
							VideoListModel videoListModel = new VideoListModel();
							JSONObject object = results.getJSONObject(i);
							if (object.has("id")) {
								videoListModel.setId(object.getString("id"));
							}
							if (object.has("title")) {
								videoListModel.setTitle(object.getString("title"));
							}
							if (object.has("image")) {
								videoListModel.setImage(object.getString("image"));
							}
							if (object.has("video_id")) {
								videoListModel.setVideo(object.getString("video_id"));
							}
							if (object.has("price")) {
								videoListModel.setPrice(object.getString("price"));
							}
							if (object.has("description")) {
								videoListModel.setDescription(object.getString("description"));
							}
							if (object.has("payment")) {
								// getBoolean accepts a boolean or the strings "true" and "false";
								// anything else throws JSONException, leaving videoList holding
								// only the entries before it.
								videoListModel.setPayment(object.getBoolean("payment"));
							}
							if (object.has("product_id")) {
								videoListModel.setProduct_id(object.getString("product_id"));
							}
							activity.videoList.add(videoListModel);
						}
					}
				} else {
					activity.mainLayout.setVisibility(View.GONE);
					activity.errorLayout.setVisibility(View.VISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.showVideos();
	}

	@Override
	public void onFinished() {
		activity.progressView.setVisibility(View.GONE);
	}
}
