/*
 * TextWatcher on the private count field of PersonCoursesActivity that recomputes the booking
 * price as the user types. onTextChanged turns a non-blank count into the private fee and redraws
 * the total, and afterTextChanged handles the blank case. Both read and write the activity's
 * public fee fields (courseFee, sharedFee, privateFee, mealFee, totalPayable), so the shown total
 * is the sum of whatever those fields hold at that moment. In percentage mode the company type
 * chooses whether percentRate is a flat amount or a percentage.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import app.util.LogUtil;

/**
 * Keeps the private charge at 44 per unit typed in the private count field, mirrors it in the
 * private total, and redraws the total payable on the activity.
 */
public class PrivateCountWatcher implements TextWatcher{
    /**
     * Owner of the fields and views that are read and written on every keystroke.
     */
    private final PersonCoursesActivity activity;
    public PrivateCountWatcher(PersonCoursesActivity activity){
        this.activity = activity;
    }

    /**
     * Unused; all the work happens once the text has changed.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank or whitespace-only input takes the else branch, which only zeroes the private
        // charge. The total payable for that case is redrawn in afterTextChanged.
        if (PersonCoursesActivity.getPrivateCount(activity).getText().toString().trim().length()!=0) {
            // Integer arithmetic, so a count of 2 gives 88.
            int privateCharge = 44 * Integer.parseInt(PersonCoursesActivity.getPrivateCount(activity).getText().toString().trim());
            // Shown without decimals, e.g. 88, while the blank case shows 0.00.
            PersonCoursesActivity.getPrivateTotal(activity).setText(privateCharge + "");
            // Stored on the activity so the totals below, and any other code summing the fees, see
            // the new charge.
            activity.privateFee = privateCharge;

            // Without percentage mode the total is the plain sum of the four fees, e.g. 100 + 0 +
            // 88 + 12 shows "Total Payable £200.00".
            if (!activity.percentageMode) {
                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee))).toString());
            } else {
                // Company type "1" takes the discount as a flat amount. For example, fee 100 plus
                // private 88 minus discount 20 shows 168.00. Any type other than "0" returns right
                // after.
                if (PersonCoursesActivity.getCompanyType(activity).equals("1")) {
                    // Here totalPayable holds the final amount after the flat discount, unlike
                    // type "0" below.
                    activity.totalPayable = activity.courseFee + activity.sharedFee + activity.privateFee + activity.mealFee - activity.percentRate;
                    PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.totalPayable))).toString());
                }
                // Type "1" also leaves here after drawing its total; any other type draws nothing
                // and the view keeps its earlier text.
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
            // Only the fee and the private total change here; the total payable view keeps the
            // older figure until afterTextChanged runs.
            activity.privateFee = 0;
            PersonCoursesActivity.getPrivateTotal(activity).setText("0.00");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Acts only on an empty field, since non-empty input was already totalled in
        // onTextChanged. The total is redrawn with the private charge at 0.
        if (PersonCoursesActivity.getPrivateCount(activity).getText().toString().trim().length()==0) {
            // Zeroed here as well, so the sums in this method see a private fee of 0 whatever ran
            // before.
            activity.privateFee = 0;

            // Same three cases as onTextChanged, with the private fee now 0. For example, in
            // percentage mode with type "0", fees summing 150 at rate 10 show 135.00.
            if (!activity.percentageMode){
                PersonCoursesActivity.getTotalPayableView(activity).setText(LogUtil.newBuilder("Total Payable \u00a3").append(String.format("%.2f", (activity.courseFee+activity.sharedFee+activity.privateFee+activity.mealFee))).toString());
            }else{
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
