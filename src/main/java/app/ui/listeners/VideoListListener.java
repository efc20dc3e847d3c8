/*
 * Item listener for VideoListActivity that stores the chosen VideoListModel in the activity's
 * videoModel field before branching, so later steps on the activity can read which video was
 * tapped.
 */
package app.ui.listeners;

import android.content.Intent;

import com.tormevex.cbtchildnurses.activity.VideoListActivity;
import com.tormevex.cbtchildnurses.activity.VideoPlayActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.VideoListModel;

/**
 * Remembers the tapped video, then plays a bought or free one and offers any other for sale.
 */
public class VideoListListener implements VideoListActivity.VideoListItemListener {
	public final VideoListActivity activity;

	public VideoListListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVideoSelected(VideoListModel video) {
		activity.videoModel = video;
		if (video.isPayment()) {
			// When isPayment() is true, playback opens with getVideo() under the "VideoId" extra.
			// When it is false, the pay dialog gets the title and price.
			activity.startActivity(new Intent(activity, VideoPlayActivity.class).putExtra("VideoId", video.getVideo()));
		} else {
			VideoListActivity.showPayDialog(activity, video.getTitle(), video.getPrice());
		}
	}
}
