/*
 * Click handler that sets calendarTarget to "1" and opens a DatePickerDialog on
 * activity.calendar's current date, giving the chosen date to the shared dateListener.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import java.util.Calendar;

public class StartDateClickListener implements View.OnClickListener {
	public final PersonCoursesActivity activity;
	public final DatePickerDialog.OnDateSetListener dateListener;

	public StartDateClickListener(PersonCoursesActivity activity, DatePickerDialog.OnDateSetListener listener) {
		this.activity = activity;
		dateListener = listener;
	}

	@Override
	public void onClick(View v) {
		// EndDateClickListener writes "2" to the same field, so its value records which button
		// opened the picker.
		activity.calendarTarget = "1";
		new DatePickerDialog(activity, dateListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
