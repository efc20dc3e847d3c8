/*
 * Click handler that finishes the camera activity, so a tap closes that screen as soon as it
 * fires.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.CameraActivity;

public class CameraCloseClickListener implements View.OnClickListener {
	public final CameraActivity activity;

	public CameraCloseClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
