/*
 * Click handler that calls recreate on the activity, tearing it down and building it again so
 * onCreate runs afresh.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.VideoListActivity;

public class VideoListRefreshClickListener implements View.OnClickListener {
	public final VideoListActivity activity;

	public VideoListRefreshClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.recreate();
	}
}
