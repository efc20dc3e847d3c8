/*
 * Click handler that routes a tap to the activity's onBackPressed, so it acts like the system back
 * button.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.MockExamActivity;

public class MockExamBackListener implements View.OnClickListener {
    public final MockExamActivity activity;

    public MockExamBackListener(MockExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
