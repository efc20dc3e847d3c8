package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

/**
 * Stores the picked date in the activity's calendar and refreshes its display.
 */
public class PersonCoursesDateListener implements DatePickerDialog.OnDateSetListener {

    private final PersonCoursesActivity activity;

    public PersonCoursesDateListener(final PersonCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear,
            final int dayOfMonth) {
        // As java.util.Calendar field numbers, 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
        // DatePicker months are 0-based too, so 0 means January.
        activity.calendar.set(1, year);
        activity.calendar.set(2, monthOfYear);
        activity.calendar.set(5, dayOfMonth);
        // The minimum is set to one second before now.
        view.setMinDate(System.currentTimeMillis() - 1000L);
        PersonCoursesActivity.updateDateFromActivity(activity);
    }
}
