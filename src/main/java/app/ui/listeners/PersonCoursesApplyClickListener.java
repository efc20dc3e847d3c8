/*
 * Apply button handler on the course booking screen. It checks that a company code and a course
 * are present, then has the activity fetch the company code when online, or shows a toast when
 * offline.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

public class PersonCoursesApplyClickListener implements View.OnClickListener {
	public final PersonCoursesActivity activity;

	public PersonCoursesApplyClickListener(PersonCoursesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty or blank company code, or no course chosen ("Select Courses" before any choice,
		// "0" for the spinner's placeholder), makes the tap do nothing and shows no message.
		if (PersonCoursesActivity.getCompanyCodeField(activity).getText().toString().trim().length() == 0 || PersonCoursesActivity.getCourse(activity).equals("Select Courses")
				|| PersonCoursesActivity.getCourse(activity).equals("0")) {
			return;
		} else if (activity.isNetworkAvailable(activity)) {
			// Only reached with a non-blank code and a chosen course; the rest of the apply flow
			// is in fetchCompanyCode.
			activity.fetchCompanyCode();
		} else {
			Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
		}
	}
}
