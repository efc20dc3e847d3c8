/*
 * Click handler that, when the activity reports a network connection, dismisses the given dialog
 * and starts AboutActivity; without one it keeps the dialog up and shows a short "No Internet
 * Connection" toast.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.AboutActivity;
import com.tormevex.cbtchildnurses.activity.VideoListActivity;

public class VideoListAboutDialogListener implements View.OnClickListener {
	public final VideoListActivity activity;
	public final AlertDialog dialog;

	public VideoListAboutDialogListener(VideoListActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The check, the intent and the toast all use activity.activity as their Context.
		if (activity.isNetworkAvailable(activity.activity)) {
			dialog.dismiss();
			activity.activity.startActivity(new Intent(activity.activity, AboutActivity.class));
		} else {
			Toast.makeText(activity.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
		}
	}
}
