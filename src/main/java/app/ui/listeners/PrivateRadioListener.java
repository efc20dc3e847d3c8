/*
 * Handles the private accommodation radio group for a course booking. Choosing Yes sets privateFee
 * to 44 and shows one unit; any other check clears it to 0. Both paths recompute the total payable
 * from courseFee, sharedFee, privateFee and mealFee held on the activity. The flag is stored as
 * "1" or "0" through setPrivateAccomodation, and sibling listeners set the other fees, so this
 * total includes their current values.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import app.util.LogUtil;

public class PrivateRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PersonCoursesActivity activity;

    public PrivateRadioListener(PersonCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rdbtnPrivateYes) {
            PersonCoursesActivity.setPrivateAccomodation(activity, "1");
            PersonCoursesActivity.getPrivateCount(activity).setText("1");
            // The private total view shows "44" without decimals, while the unchecked branch
            // writes "0.00".
            PersonCoursesActivity.getPrivateTotal(activity).setText("44");
            activity.privateFee = 44;
            if (activity.percentageMode) {
                // Type "1" deducts percentRate as a fixed sum and stores the result: fees of 144
                // with a rate of 10 show 134.00.
                if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                    activity.totalPayable = activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee - activity.percentRate;
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.totalPayable)).toString());

                }
                // Type "0" stores the percent discount in totalPayable and displays the sum minus
                // it: 144 at a rate of 25 stores 36 and shows 108.00.
                if (PersonCoursesActivity.getCompanyType(activity).equals("0")) {
                    activity.totalPayable = ((activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee) *
                            activity.percentRate / 100);
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee -
                            activity.totalPayable)).toString());


                }
            } else {
                // Outside percentage mode the view shows the plain sum; for example, course 100
                // plus private 44 gives "Total Payable £144.00". The %.2f format follows the
                // device's default locale, so the decimal separator may be a comma.
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f",activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee)).toString());

            }
        } else {
            // Clearing sets privateFee to 0 first, so the recomputation below leaves it out; a
            // group cleared with id -1 also lands here.
            PersonCoursesActivity.setPrivateAccomodation(activity, "0");
            PersonCoursesActivity.getPrivateCount(activity).setText("");
            PersonCoursesActivity.getPrivateTotal(activity).setText("0.00");
            activity.privateFee = 0;
            if (activity.percentageMode) {
                if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                    activity.totalPayable = activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee - activity.percentRate;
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
        }
    }
}
