package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.VideoListActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.VideoListModel;

import java.util.ArrayList;

import k.b.a_2;
import k.b.b_2;
import k.b.d_2;
import app.upload.UploadCallback;

/**
 * Fills activity.videoList from the reply and shows it; the progress view is visible only while
 * the request runs.
 */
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
			d_2 response = new d_2(result);
			// Without a "result" key nothing changes, not even the error layout, but showVideos
			// still runs.
			if (response.b.containsKey("result")) {
				if (response.b.containsKey("status") && response.b("status")) {
					if (response.b.containsKey("result")) {
						a_2 results = response.c("result");
						// A new list replaces the old one on each reply, so repeated loads do not
						// append to earlier entries.
						activity.videoList = new ArrayList<>();
						for (int i = 0; i < results.c(); i++) {
							// Keys missing from an entry leave that model field unset instead of
							// skipping the entry.
							VideoListModel videoListModel = new VideoListModel();
							d_2 object = results.f(i);
							if (object.b.containsKey("id")) {
								videoListModel.setId(object.e("id"));
							}
							if (object.b.containsKey("title")) {
								videoListModel.setTitle(object.e("title"));
							}
							if (object.b.containsKey("image")) {
								videoListModel.setImage(object.e("image"));
							}
							if (object.b.containsKey("video_id")) {
								videoListModel.setVideo(object.e("video_id"));
							}
							if (object.b.containsKey("price")) {
								videoListModel.setPrice(object.e("price"));
							}
							if (object.b.containsKey("description")) {
								videoListModel.setDescription(object.e("description"));
							}
							if (object.b.containsKey("payment")) {
								videoListModel.setPayment(object.b("payment"));
							}
							if (object.b.containsKey("product_id")) {
								videoListModel.setProduct_id(object.e("product_id"));
							}
							activity.videoList.add(videoListModel);
						}
					}
				} else {
					// A reply with a result key but a false status swaps the main layout for the
					// error layout.
					activity.mainLayout.setVisibility(View.GONE);
					activity.errorLayout.setVisibility(View.VISIBLE);
				}
			}
		} catch (b_2 e) {
			e.printStackTrace();
		}
		activity.showVideos();
	}

	@Override
	public void onFinished() {
		activity.progressView.setVisibility(View.GONE);
	}
}
