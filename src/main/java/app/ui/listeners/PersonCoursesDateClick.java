package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

/**
 * Opens a date picker at the date currently held in the activity's calendar.
 */
public class PersonCoursesDateClick implements View.OnClickListener {

    private final PersonCoursesActivity activity;
    private final DatePickerDialog.OnDateSetListener listener;

    public PersonCoursesDateClick(final PersonCoursesActivity activity,
            final DatePickerDialog.OnDateSetListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        // This is set before the dialog opens, so it is already in place when the date listener
        // runs.
        this.activity.calendarTarget = "0";
        // Fields 1, 2 and 5 read year, 0-based month and day of month.
        new DatePickerDialog(this.activity, this.listener, this.activity.calendar.get(1),
                this.activity.calendar.get(2), this.activity.calendar.get(5)).show();
    }
}
