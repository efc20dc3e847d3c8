/*
 * Click handler that calls stopVideo on the activity's cameraView each time the view it is
 * attached to is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.CameraActivity;

public class CameraCaptureClickListener implements View.OnClickListener {
	public final CameraActivity activity;

	public CameraCaptureClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cameraView.stopVideo();
	}
}
