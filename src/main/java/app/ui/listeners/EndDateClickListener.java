/*
 * Click handler that sets the activity's calendarTarget to "2" and then opens a DatePickerDialog
 * seeded from activity.calendar, reporting the chosen date to the shared dateListener.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import java.util.Calendar;

public class EndDateClickListener implements View.OnClickListener {
	public final PersonCoursesActivity activity;
	public final DatePickerDialog.OnDateSetListener dateListener;

	public EndDateClickListener(PersonCoursesActivity activity, DatePickerDialog.OnDateSetListener listener) {
		this.activity = activity;
		dateListener = listener;
	}

	@Override
	public void onClick(View v) {
		activity.calendarTarget = "2";
		// Calendar.MONTH is zero-based, the same convention DatePickerDialog expects, so it passes
		// through unchanged.
		new DatePickerDialog(activity, dateListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
