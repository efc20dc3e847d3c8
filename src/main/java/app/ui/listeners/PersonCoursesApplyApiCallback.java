package app.ui.listeners;

import android.util.Log;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import k.b.b_2;
import k.b.d_2;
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
			d_2 response = new d_2(result);
			if (response.b.containsKey("status") && response.b("status")) {
				// On success, the code field and the apply button are locked and applied is set,
				// so the screen offers no second apply.
				PersonCoursesActivity.getCompanyCodeField(activity).setEnabled(false);
				PersonCoursesActivity.getApplyView(activity).setText("Applied");
				PersonCoursesActivity.getApplyView(activity).setClickable(false);
				activity.applied = true;
				// company_price must parse as a double, e.g. "15" gives 15.0.
				activity.companyPrice = Double.parseDouble(response.a("company_price").toString());
				PersonCoursesActivity.setCompanyType(activity, response.a("company_type").toString());

				Log.v("XXX", "cp " + activity.companyPrice);
				// Company type "1": the company price is a fixed amount taken off the total
				if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
					// For example, fees 150 + 20 + 0 + 0 with companyPrice 30 give totalPayable
					// 140 and the label "Total Payable £140.00".
					activity.totalPayable = activity.courseFee + activity.mealTotal + activity.privateTotal + activity.sharedTotal - activity.companyPrice;
					PersonCoursesActivity.getTotalPayableView(activity).setText("Total Payable \u00a3" + String.format("%.2f", (activity.courseFee + activity.mealTotal + activity.privateTotal + activity.sharedTotal - activity.companyPrice)));
					Log.v("XXX", "dp " + activity.totalPayable);
				}

				// Company type "0": the company price is a percentage of the total
				if (PersonCoursesActivity.getCompanyType(activity).equals("0")) {
					// totalPayable receives the percentage amount itself. For example, total 200
					// with companyPrice 10 gives totalPayable 20, and the label shows £180.00. Any
					// type other than "0" or "1" leaves both totalPayable and the label unchanged.
					activity.totalPayable = ((activity.courseFee + activity.mealTotal + activity.privateTotal + activity.sharedTotal) * activity.companyPrice) / 100;
					PersonCoursesActivity.getTotalPayableView(activity).setText("Total Payable \u00a3" + String.format("%.2f", ((activity.courseFee + activity.mealTotal + activity.privateTotal + activity.sharedTotal) - activity.totalPayable)));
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
