/*
 * TextWatcher that recomputes the shared fee and the total payable on PersonCoursesActivity each
 * time the shared count field changes. onTextChanged handles non-empty input and afterTextChanged
 * handles blank input. Both write sharedFee, and in percentage mode also totalPayable, straight
 * into the activity's public fields, next to courseFee, privateFee and mealFee. The total shown
 * depends on percentageMode and the company type string: a plain sum, a flat deduction for "1", or
 * a percentage deduction for "0".
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import app.util.LogUtil;

/**
 * Keeps the shared charge at 27 per unit typed in the shared count field, mirrors it in the shared
 * total, and redraws the total payable on the activity.
 */
public class SharedCountWatcher implements TextWatcher{
    private final PersonCoursesActivity activity;
    public SharedCountWatcher(PersonCoursesActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Blank or whitespace-only input takes the else branch, which only zeroes the shared
        // charge. The total payable for that case is redrawn in afterTextChanged.
        if (PersonCoursesActivity.getSharedCountField(activity).getText().toString().trim().length()!=0) {
            // Integer arithmetic, so a count of 3 gives 81.
            int sharedCharge = 27 * Integer.parseInt(PersonCoursesActivity.getSharedCountField(activity).getText().toString().trim());
            PersonCoursesActivity.getSharedTotal(activity).setText(sharedCharge + "");

            // sharedFee is written back to the activity so that every later total, in this watcher
            // or elsewhere, sums the latest shared charge.
            activity.sharedFee = sharedCharge;
            // Without percentage mode the shown total is the plain sum of the four fees, and
            // totalPayable is not touched. Fees of 100, 81, 0 and 0 show "Total Payable £181.00".
            if (!activity.percentageMode) {
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee))).toString());
            } else {
                // Company type "1" takes the discount as a flat amount. For example, fee 100 plus
                // shared 81 minus discount 20 shows 161.00. Any type other than "0" returns right
                // after.
                if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                    activity.totalPayable = activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee - activity.percentRate;
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.totalPayable))).toString());
                }
                // For type "1", this return ends the method with totalPayable holding the amount
                // shown. For type "0", below, the same field holds the discount, so its meaning
                // depends on the company type.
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
            // Blank input shows "0.00" in the shared total, unlike the bare integer written for
            // non-empty input.
            activity.sharedFee = 0;
            PersonCoursesActivity.getSharedTotal(activity).setText("0.00");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Acts only on an empty field, since non-empty input was already totalled in
        // onTextChanged. The total is redrawn with the shared charge at 0.
        if (PersonCoursesActivity.getSharedCountField(activity).getText().toString().trim().length()==0) {
            activity.sharedFee = 0;

            if (!activity.percentageMode){
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee))).toString());
            }else{
                // These branches repeat those of onTextChanged with sharedFee at 0. For type "0",
                // a sum of 100 at rate 10 stores 10 in totalPayable and shows 90.00.
                if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                    activity.totalPayable = activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee-activity.percentRate;
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f",activity.totalPayable)).toString());
                }
                if (!PersonCoursesActivity.getCompanyType(activity).equals("0")){return;}
                activity.totalPayable = (activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee)*activity.percentRate/100.00;
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f",(activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee-activity.totalPayable))).toString());
            }
        }
    }
}
