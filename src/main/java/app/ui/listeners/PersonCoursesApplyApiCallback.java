package app.ui.listeners;

import android.util.Log;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import org.json.JSONException;
import org.json.JSONObject;
import app.upload.UploadCallback;

public class PersonCoursesApplyApiCallback implements UploadCallback {
	public final PersonCoursesActivity activity;

	public PersonCoursesApplyApiCallback(PersonCoursesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(String result) {
		try {
			Log.i("XXX", "onResult: " + result);
			JSONObject response = new JSONObject(result);
			if (response.has("status") && response.getBoolean("status")) {
				// On success, the code field and the apply button are locked and percentageMode is set,
				// so the screen offers no second apply.
				PersonCoursesActivity.getCompanyCodeField(activity).setEnabled(false);
				PersonCoursesActivity.getApplyView(activity).setText("Applied");
				PersonCoursesActivity.getApplyView(activity).setClickable(false);
				activity.percentageMode = true;
				// company_price must parse as a double, e.g. "15" gives 15.0.
				activity.percentRate = Double.parseDouble(response.get("company_price").toString());
				PersonCoursesActivity.setCompanyType(activity, response.get("company_type").toString());

				Log.v("XXX", "cp " + activity.percentRate);
				// Company type "1": the company price is a fixed amount taken off the total
				if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
					// For example, fees 150 + 20 + 0 + 0 with percentRate 30 give totalPayable
					// 140 and the label "Total Payable £140.00".
					activity.totalPayable = activity.courseFee + activity.mealFee + activity.privateFee + activity.sharedFee - activity.percentRate;
					PersonCoursesActivity.getTotalPayableView(activity).setText("Total Payable \u00a3" + String.format("%.2f", (activity.courseFee + activity.mealFee + activity.privateFee + activity.sharedFee - activity.percentRate)));
					Log.v("XXX", "dp " + activity.totalPayable);
				}

				// Company type "0": the company price is a percentage of the total
				if (PersonCoursesActivity.getCompanyType(activity).equals("0")) {
					// totalPayable receives the percentage amount itself. For example, total 200
					// with percentRate 10 gives totalPayable 20, and the label shows £180.00. Any
					// type other than "0" or "1" leaves both totalPayable and the label unchanged.
					activity.totalPayable = ((activity.courseFee + activity.mealFee + activity.privateFee + activity.sharedFee) * activity.percentRate) / 100;
					PersonCoursesActivity.getTotalPayableView(activity).setText("Total Payable \u00a3" + String.format("%.2f", ((activity.courseFee + activity.mealFee + activity.privateFee + activity.sharedFee) - activity.totalPayable)));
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
