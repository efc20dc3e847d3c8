/*
 * Reacts to a course chosen in the booking spinner. It stores the selected course id, looks up
 * that course's price by position, shows it as the course fee and recomputes the total payable
 * with the same formulas the accommodation and meal listeners use.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import app.util.LogUtil;

public class PersonCoursesItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PersonCoursesActivity activity;

    public PersonCoursesItemSelectedListener(PersonCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The stored course is the spinner's selected item id as a string, not the position
        // argument; what that id holds depends on the spinner's adapter.
        PersonCoursesActivity.setCourse(activity, String.valueOf(PersonCoursesActivity.getCourseSpinner(activity).getSelectedItemId()));
        Log.v("XX", "" + PersonCoursesActivity.getCourse(activity));
        // priceList is indexed by spinner position, so it must line up one-to-one with the
        // spinner entries. A non-numeric entry throws NumberFormatException.
        activity.courseFee = Double.parseDouble(activity.priceList.get(position));
        Log.v("XX", LogUtil.message("").append(activity.courseFee).toString());
        PersonCoursesActivity.getCourseFeeView(activity).setText(LogUtil.message("Fee \u00a3").append(String.format("%.2f",
                activity.courseFee)).toString());
        // A Spinner reports its initial selection as well as user changes, so this recomputation
        // also runs once when the screen is set up.
        if (activity.percentageMode) {
            if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                activity.totalPayable = activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee -
                        activity.percentRate;
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.totalPayable)).toString());

            }
            if (PersonCoursesActivity.getCompanyType(activity).equals("0")) {
                activity.totalPayable = ((activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee) *
                        activity.percentRate / 100);
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee -
                        activity.totalPayable)).toString());

            }
        } else {
            PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f",activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee)).toString());

        }

        // "Total Payable £" is 15 characters long, so substring(15) logs only the formatted
        // amount, such as "104.95". Any view text shorter than 15 characters makes substring
        // throw.
        Log.v("XXXX", LogUtil.message("Substring: ").append(PersonCoursesActivity.getTotalPayableView(activity).getText().toString().substring(15)).toString());

    }

    /**
     * Nothing is done when the selection is cleared; the last courseFee and total stay as they
     * were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
