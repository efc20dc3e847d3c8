package app.ui.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import java.util.ArrayList;

import k.b.a_2;
import k.b.b_2;
import k.b.d_2;
import app.upload.UploadCallback;

/**
 * Loads courses into the spinner lists. Index 0 of spinnerItems and priceList is the placeholder,
 * so course i sits at position i+1.
 */
public class PersonCoursesApiCallback implements UploadCallback {
	public final PersonCoursesActivity activity;

	public PersonCoursesApiCallback(PersonCoursesActivity activity) {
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
			if (response.b.containsKey("result")) {
				if (response.b.containsKey("status") && response.b("status")) {
					if (response.b.containsKey("result")) {
						a_2 results = response.c("result");
						// courses is replaced on each reply, while spinnerItems and priceList are
						// only appended to.
						activity.courses = new ArrayList<>();

						// The placeholder and its "0.00" price go in first, together, so both
						// lists stay aligned with spinner positions.
						activity.spinnerItems.add("Select Courses");
						activity.priceList.add("0.00");
						for (int i = 0; i < results.c(); i++) {
							d_2 object = results.f(i);
							if (object.b.containsKey("id")) {
								activity.courseModel.setId(object.e("id"));
							}
							if (object.b.containsKey("course_name")) {
								activity.courseModel.setCourse_name(object.e("course_name"));
							}
							if (object.b.containsKey("start_date")) {
								activity.courseModel.setStart_date(object.e("start_date"));
							}
							if (object.b.containsKey("end_date")) {
								activity.courseModel.setEnd_date(object.e("end_date"));
							}
							if (object.b.containsKey("time")) {
								activity.courseModel.setTime(object.e("time"));
							}
							if (object.b.containsKey("price")) {
								activity.courseModel.setPrice(object.e("price"));
							}

							// The center location is read from the top-level response, not from the course entry
							if (response.b.containsKey("center_location")) {
								activity.courseModel.setAddress(response.e("center_location"));
								PersonCoursesActivity.getAddressView(activity).setText(activity.courseModel.getAddress());
							}
							// courses was empty before the loop, so courses.get(i) is the entry
							// just added.
							activity.courses.add(activity.courseModel);
							activity.priceList.add(activity.courses.get(i).getPrice() + "");
							activity.spinnerItems.add(activity.courses.get(i).getCourse_name() + "(" + activity.courses.get(i).getStart_date() + " - " + activity.courses.get(i).getEnd_date() + ")");
						}
					}
				}
			}
		} catch (b_2 e) {
			e.printStackTrace();
		}
		// The adapter is set even after a false status or b_2, so the spinner always reflects the
		// current lists.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.spinnerItems);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		PersonCoursesActivity.getCourseSpinner(activity).setAdapter(dataAdapter);
		// The list is empty only if nothing was ever added, for example on a first load whose
		// reply has no result or a false status.
		if (activity.spinnerItems.size() == 0) {
			new AlertDialog.Builder(activity)
					.setMessage("No Courses available")
					.setPositiveButton("OK", new PersonCoursesNoCoursesOkListener(this))
					.show();
		}
	}

	@Override
	public void onFinished() {
		activity.progressDialog.dismiss();
	}
}
