/*
 * Handles the reply to a video purchase: onStart shows progressView and onFinished hides it. On a
 * true status, onSuccess shows any message in a Snackbar and opens VideoPlayActivity with
 * videoModel's video as the "VideoId" extra; otherwise it shows only the message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.tormevex.cbtchildnurses.activity.VideoListActivity;
import com.tormevex.cbtchildnurses.activity.VideoPlayActivity;

import org.json.JSONException;
import org.json.JSONObject;
import app.upload.UploadCallback;

public class VideoListPurchaseApiCallback implements UploadCallback {
	public final VideoListActivity activity;

	public VideoListPurchaseApiCallback(VideoListActivity activity) {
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
			if (response.has("status") && response.getBoolean("status")) {
				if (response.has("message")) {
					Snackbar.make(activity.rootLayout, response.getString("message"), Snackbar.LENGTH_LONG).show();
				}
				// Playback opens only for a non-null, non-empty video string; a true status
				// without one just shows the message and calls showVideos.
				if (activity.videoModel.getVideo() != null && !activity.videoModel.getVideo().isEmpty()) {
					activity.startActivity(new Intent(activity, VideoPlayActivity.class).putExtra("VideoId", activity.videoModel.getVideo()));
				}
			} else if (response.has("message")) {
				Snackbar.make(activity.rootLayout, response.getString("message"), Snackbar.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after every reply, including a false status or JSONException, so the list always reflects the
		// latest state.
		activity.showVideos();
	}

	@Override
	public void onFinished() {
		activity.progressView.setVisibility(View.GONE);
	}
}
