/*
 * Click handler that calls the video list activity's onBackPressed, the same method the system
 * back button triggers.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.VideoListActivity;

public class VideoListBackClickListener implements View.OnClickListener {
	public final VideoListActivity activity;

	public VideoListBackClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
