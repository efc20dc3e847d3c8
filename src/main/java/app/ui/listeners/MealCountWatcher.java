/*
 * Watches PersonCoursesActivity's meal count field and recomputes mealFee and the total payable on
 * each edit. onTextChanged handles a non-empty field; in percentage mode it applies a flat
 * discount for company type "1" or a percentage discount for type "0". afterTextChanged redoes the
 * same totals with a zero meal charge once the field is empty. Both read and write the activity's
 * fee, percentRate, totalPayable and percentageMode fields.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import app.util.LogUtil;

/**
 * Keeps the meal charge at 4.95 per unit typed in the meal count field, mirrors it in the meal
 * total, and redraws the total payable on the activity.
 */
public class MealCountWatcher implements TextWatcher{
    private final PersonCoursesActivity activity;
    public MealCountWatcher(PersonCoursesActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because of the trim, a field holding only spaces counts as empty.
        if (PersonCoursesActivity.getMealCount(activity).getText().toString().trim().length()!=0) {
            // Unlike the shared and private rates, this is a double, so 2 meals give 9.9. The meal
            // total shows the double's own string form rounded to pence (3 meals give 14.85), while
            // the payable line is formatted to two places.
            double mealCharge = 4.95 * Integer.parseInt(PersonCoursesActivity.getMealCount(activity).getText().toString().trim());
            PersonCoursesActivity.getMealTotal(activity).setText(Math.round(mealCharge * 100) / 100.0 + "");
            // mealFee keeps the unrounded double, so the totals add 4.95 times the count rather
            // than the rounded display value.
            activity.mealFee = mealCharge;

            if (!activity.percentageMode) {
                // Without percentage mode, the payable line is the plain sum of the four fees; for
                // example, a fee of 100 and 2 meals show 109.90.
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee))).toString());
            } else {
                // Company type "1" takes the discount as a flat amount. For example, fee 100 plus
                // meals 9.9 minus 20 shows 89.90. Any type other than "0" returns right after.
                if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                    // Here totalPayable holds the amount due after the flat discount.
                    activity.totalPayable = activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee - activity.percentRate;
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.totalPayable))).toString());
                }
                // Company types other than "0" and "1" leave the payable line untouched.
                if (!PersonCoursesActivity.getCompanyType(activity).equals("0")) {
                    return;
                }
                // company type "0": the discount is a percentage
                activity.totalPayable = (activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee) * activity.percentRate / 100.00;
                // For type "0", totalPayable holds the discount amount and the shown figure is the
                // sum minus it. A sum of 200 at 10 gives 20, which shows 180.00.
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee - activity.totalPayable))).toString());
            }

        }else{
            // This branch does not redraw the payable line; afterTextChanged, which runs after it,
            // does.
            activity.mealFee = 0;
            // For an empty field the meal total reads 0.00, formatted to two places, unlike a
            // typed count's total.
            PersonCoursesActivity.getMealTotal(activity).setText("0.00");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Acts only on an empty field, with the meal charge at 0. Unlike the other watchers, the
        // type "1" line shows the expression itself, which is equal to totalPayable.
        if (PersonCoursesActivity.getMealCount(activity).getText().toString().trim().length()==0){
            activity.mealFee = 0;

            if (!activity.percentageMode){
                // With mealFee at 0, the payable line falls back to the sum of the course, shared
                // and private fees.
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee))).toString());
            }else{
                if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                    activity.totalPayable = activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee-activity.percentRate;
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f",(activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee-activity.percentRate))).toString());
                }
                // The return comes after the type "1" branch, so type "1" keeps its flat-discount
                // total and skips the percentage formula.
                if (!PersonCoursesActivity.getCompanyType(activity).equals("0")){return;}
                activity.totalPayable = (activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee)*activity.percentRate/100.00;
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f",(activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee-activity.totalPayable))).toString());
            }


        }
    }
}
