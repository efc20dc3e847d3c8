/*
 * Tracks whether an upcoming exam is declared, showing the date field only when the answer is Yes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

public class UpcomingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PersonCoursesActivity activity;

    public UpcomingRadioListener(PersonCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rdbtnupcomingYes) {
            PersonCoursesActivity.setUpcomingExam(activity, "Yes");
            PersonCoursesActivity.getCalendarView(activity).setVisibility(View.VISIBLE);
        } else {
            // Choosing No stores "No", puts the placeholder "dd-MM-yyyy" back into the date view
            // and hides it, so a date picked earlier is no longer shown. Any other checked id,
            // including -1 from a cleared group, takes this path.
            PersonCoursesActivity.setUpcomingExam(activity, "No");
            PersonCoursesActivity.getCalendarView(activity).setText("dd-MM-yyyy");
            PersonCoursesActivity.getCalendarView(activity).setVisibility(View.GONE);
        }
    }
}
