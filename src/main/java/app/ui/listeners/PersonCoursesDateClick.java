/*
 * Click handler that opens a date picker showing the activity's shared calendar date and sends the
 * chosen date to the listener given at construction.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import java.util.Calendar;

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
        // Set before the picker is shown, so calendarTarget already holds "0" when the date-set
        // listener runs.
        this.activity.calendarTarget = "0";
        // The dialog opens on the calendar's current fields, so an earlier pick shows again next
        // time.
        new DatePickerDialog(this.activity, this.listener, this.activity.calendar.get(Calendar.YEAR),
                this.activity.calendar.get(Calendar.MONTH),
                this.activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
