/*
 * Records whether the person has sat the exam before, as the string "Yes" or "No", whenever the
 * radio group's checked button changes.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

public class ExamRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PersonCoursesActivity activity;

    public ExamRadioListener(PersonCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the Yes button stores "No", including -1 when the group is cleared.
        if (checkedId == R.id.rdbtnexamYes) {
            PersonCoursesActivity.setExamBefore(activity, "Yes");
        } else {
            PersonCoursesActivity.setExamBefore(activity, "No");
        }
    }
}
