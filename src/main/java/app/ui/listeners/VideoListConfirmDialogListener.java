/*
 * Click handler for a dialog button that first dismisses the given dialog and then calls the
 * static VideoListActivity.buyVideo with the activity.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.VideoListActivity;

public class VideoListConfirmDialogListener implements View.OnClickListener {
	public final VideoListActivity activity;
	public final AlertDialog dialog;

	public VideoListConfirmDialogListener(VideoListActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		VideoListActivity.buyVideo(activity);
	}
}
