package app.ui.listeners;

import com.tormevex.cbtchildnurses.activity.VideoListActivity;

/**
 * Holds only the activity; adds no methods beyond VideoListMarker.
 */
public class VideoListEmptyCallback implements VideoListActivity.VideoListMarker {
	public final VideoListActivity activity;

	public VideoListEmptyCallback(VideoListActivity activity) {
		this.activity = activity;
	}
}
