/*
 * Date-set listener that writes the picked year, month and day into the activity's shared calendar
 * and then has the activity refresh its date display.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import java.util.Calendar;

public class PersonCoursesDateListener implements DatePickerDialog.OnDateSetListener {

    private final PersonCoursesActivity activity;

    public PersonCoursesDateListener(final PersonCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear,
            final int dayOfMonth) {
        // DatePicker months are 0-based, as Calendar's are, so 0 means January.
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, monthOfYear);
        activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Sets the picker's earliest selectable date to one second before now; since it runs after
        // a pick, it limits later picks on that same picker view.
        view.setMinDate(System.currentTimeMillis() - 1000L);
        // Runs last, so the refresh sees all three calendar fields already updated.
        PersonCoursesActivity.updateDateFromActivity(activity);
    }
}
