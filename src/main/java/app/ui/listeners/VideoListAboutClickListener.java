/*
 * Click handler that opens AboutActivity only when isNetworkAvailable reports a connection,
 * dismissing the given dialog first; offline the dialog stays open and a short "No Internet
 * Connection" toast is shown.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.AboutActivity;
import com.tormevex.cbtchildnurses.activity.VideoListActivity;

public class VideoListAboutClickListener implements View.OnClickListener {
	public final VideoListActivity activity;
	public final AlertDialog dialog;

	public VideoListAboutClickListener(VideoListActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// activity.activity serves as the Context for the check, the intent and the toast.
		if (activity.isNetworkAvailable(activity.activity)) {
			dialog.dismiss();
			activity.activity.startActivity(new Intent(activity.activity, AboutActivity.class));
		} else {
			Toast.makeText(activity.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
		}
	}
}
