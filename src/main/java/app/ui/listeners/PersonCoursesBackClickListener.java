/*
 * Click handler that calls the course activity's onBackPressed, so a tap behaves like pressing the
 * system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

public class PersonCoursesBackClickListener implements View.OnClickListener {
	public final PersonCoursesActivity activity;

	public PersonCoursesBackClickListener(PersonCoursesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
