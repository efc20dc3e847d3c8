/*
 * Click handler that calls the activity's validateForm; whatever checking and sending follow are
 * done inside the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

public class PersonCoursesTapListener implements View.OnClickListener {
	public final PersonCoursesActivity activity;

	public PersonCoursesTapListener(PersonCoursesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateForm();
	}
}
