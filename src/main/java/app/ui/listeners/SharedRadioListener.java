/*
 * Keeps the shared accommodation choice and the booking total in step. Yes stores "1", shows a
 * count of 1 and a total of 27.00 and sets sharedFee to 27; any other check stores "0", blanks the
 * count, shows 0.00 and sets sharedFee to zero. After either change the total payable is rebuilt
 * from all four fee fields on the activity, so it also reflects the course, private and meal
 * choices last made through their own listeners.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import app.util.LogUtil;

public class SharedRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PersonCoursesActivity activity;

    public SharedRadioListener(PersonCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rdbtnSharedYes) {
            PersonCoursesActivity.setSharedAccomodation(activity, "1");
            PersonCoursesActivity.getSharedCountField(activity).setText("1");
            PersonCoursesActivity.getSharedTotal(activity).setText("27.00");
            activity.sharedFee = 27;
            // percentageMode and the company type choose the formula. With a type other than "1"
            // or "0", neither branch runs and the total view keeps its old text.
            if (activity.percentageMode) {
                if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                    // Flat deduction: course 100 plus shared 27 with percentRate 15 gives 112.00.
                    activity.totalPayable = activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee - activity.percentRate;
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.totalPayable)).toString());

                }
                if (PersonCoursesActivity.getCompanyType(activity).equals("0")) {
                    // Percent discount: the same 127 at a rate of 10 stores 12.7 in totalPayable
                    // and shows 114.30, which is the sum minus that amount.
                    activity.totalPayable = ((activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee) *
                            activity.percentRate / 100);
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee -
                            activity.totalPayable)).toString());


                }
            } else {
                // Outside percentage mode the shown total is the plain sum, and totalPayable is
                // not written.
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f",activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee)).toString());

            }
        } else {
            PersonCoursesActivity.setSharedAccomodation(activity, "0");
            PersonCoursesActivity.getSharedCountField(activity).setText("");
            PersonCoursesActivity.getSharedTotal(activity).setText("0.00");
            // Setting sharedFee to zero before the recomputation is what removes the 27 from every
            // formula below.
            activity.sharedFee = 0;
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
