package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import k.b.b_2;
import k.b.d_2;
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
			d_2 response = new d_2(result);
			Log.e("submit in person course",result);
			// A false status does nothing visible except close the progress dialog.
			if (response.b.containsKey("status") && response.b("status")) {
				Log.v("XX", "order_id: " + response.e("order_id"));
				// Appending "" stores the order id as a String. It is set before submitPayment,
				// which runs only when online.
				activity.orderId = response.e("order_id") + "" ;
				if (activity.isOnline(activity)) {
					activity.submitPayment();
				} else {
					Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
				}
			}
		} catch (b_2 e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinished() {
		activity.progressDialog.dismiss();
	}
}
