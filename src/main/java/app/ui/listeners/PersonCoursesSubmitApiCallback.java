/*
 * Handles the reply to the course submission: onStart and onFinished show and dismiss the
 * activity's progressDialog. onSuccess stores order_id on the activity and calls submitPayment
 * when the network is available.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import org.json.JSONException;
import org.json.JSONObject;
import app.upload.UploadCallback;

public class PersonCoursesSubmitApiCallback implements UploadCallback {
	public final PersonCoursesActivity activity;

	public PersonCoursesSubmitApiCallback(PersonCoursesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject response = new JSONObject(result);
			Log.e("submit in person course",result);
			// A false or missing status does nothing beyond logging the reply.
			if (response.has("status") && response.getBoolean("status")) {
				// A missing order_id makes getString throw JSONException here, so orderId is not
				// set and no payment starts.
				Log.v("XX", "order_id: " + response.getString("order_id"));
				activity.orderId = response.getString("order_id") + "" ;
				if (activity.isNetworkAvailable(activity)) {
					activity.submitPayment();
				} else {
					Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinished() {
		activity.progressDialog.dismiss();
	}
}
