/*
 * Applies the meal add-on choice on the course booking screen. It stores the flag, fills the meal
 * count and total views, sets mealFee, and recomputes the total payable from four fee fields
 * shared with the other booking listeners. Those fields live on the activity, so the listener that
 * fires last decides the shown total, and each listener recomputes from all four fees instead of
 * adjusting the previous total. One meal is fixed here at 4.95.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import app.util.LogUtil;

public class MealRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PersonCoursesActivity activity;

    public MealRadioListener(PersonCoursesActivity personCoursesActivity) {
        this.activity = personCoursesActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rdbtnMealYes) {
            PersonCoursesActivity.setMealsChoice(activity, "1");
            PersonCoursesActivity.getMealCount(activity).setText("1");
            PersonCoursesActivity.getMealTotal(activity).setText("4.95");
            activity.mealFee = 4.95;
            // In percentage mode, company type "1" subtracts percentRate as a flat amount: a
            // course fee of 100 plus a 4.95 meal with percentRate 10 gives 94.95.
            if (activity.percentageMode) {
                if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                    activity.totalPayable = activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee - activity.percentRate;
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.totalPayable)).toString());

                }
                // Company type "0" treats percentRate as a percent. With 104.95 in fees and a rate
                // of 20, totalPayable becomes the discount 20.99 and the view shows 104.95 − 20.99
                // = 83.96, so in this case the field and the shown total differ. Any other company
                // type leaves the total view unchanged.
                if (PersonCoursesActivity.getCompanyType(activity).equals("0")) {
                    activity.totalPayable = ((activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee) *
                            activity.percentRate / 100);
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee -
                            activity.totalPayable)).toString());


                }
            } else {
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee)).toString());

            }
        } else {
            // Unchecking resets the meal views and sets mealFee to 0 before recomputing, so the
            // same formulas drop the meal charge.
            PersonCoursesActivity.setMealsChoice(activity, "0");
            PersonCoursesActivity.getMealCount(activity).setText("");
            PersonCoursesActivity.getMealTotal(activity).setText("0.00");
            activity.mealFee = 0;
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
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.message("Total Payable \u00a3").append(String.format("%.2f", activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee)).toString());

            }
        }
    }
}
