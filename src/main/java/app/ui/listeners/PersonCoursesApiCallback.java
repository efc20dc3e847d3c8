/*
 * Handles the course-list reply for PersonCoursesActivity: onStart shows the activity's
 * progressDialog and onFinished dismisses it. On a true status with a "result" array, onSuccess
 * parses the JSON, fills courses, priceList and spinnerItems, and sets the address view. It then
 * binds spinnerItems to the course spinner and, when no course was added, shows a dialog that
 * closes the screen.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.upload.UploadCallback;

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
			JSONObject response = new JSONObject(result);
			if (response.has("result")) {
				if (response.has("status") && response.getBoolean("status")) {
					if (response.has("result")) {
						JSONArray results = response.getJSONArray("result");
						// courses gets a new list on every successful reply.
						activity.courses = new ArrayList<>();

						// If both lists start empty, the placeholder takes index 0 in each, so
						// spinner position p pairs with priceList p and courses p - 1.
						activity.spinnerItems.add("Select Courses");
						activity.priceList.add("0.00");
						for (int i = 0; i < results.length(); i++) {
							JSONObject object = results.getJSONObject(i);
							// Keys an entry lacks leave the matching courseModel field as it was.
							if (object.has("id")) {
								activity.courseModel.setId(object.getString("id"));
							}
							if (object.has("course_name")) {
								activity.courseModel.setCourse_name(object.getString("course_name"));
							}
							if (object.has("start_date")) {
								activity.courseModel.setStart_date(object.getString("start_date"));
							}
							if (object.has("end_date")) {
								activity.courseModel.setEnd_date(object.getString("end_date"));
							}
							if (object.has("time")) {
								activity.courseModel.setTime(object.getString("time"));
							}
							if (object.has("price")) {
								activity.courseModel.setPrice(object.getString("price"));
							}

							// The center location is read from the top-level response, not from the course entry
							if (response.has("center_location")) {
								activity.courseModel.setAddress(response.getString("center_location"));
								PersonCoursesActivity.getAddressView(activity).setText(activity.courseModel.getAddress());
							}
							activity.courses.add(activity.courseModel);
							activity.priceList.add(activity.courses.get(i).getPrice() + "");
							// For example course_name "First Aid", start_date "S" and end_date "E"
							// give the spinner label "First Aid(S - E)".
							activity.spinnerItems.add(activity.courses.get(i).getCourse_name() + "(" + activity.courses.get(i).getStart_date() + " - " + activity.courses.get(i).getEnd_date() + ")");
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The adapter is set even after a false status or JSONException, so the spinner always reflects the
		// current lists.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.spinnerItems);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		PersonCoursesActivity.getCourseSpinner(activity).setAdapter(dataAdapter);
		// Nothing or only the placeholder was added: a reply with no result, a false status or
		// an empty result list.
		if (activity.spinnerItems.size() <= 1) {
			// Its OK button finishes the activity through PersonCoursesNoCoursesOkListener, so the
			// user cannot stay on a screen with nothing to pick.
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
