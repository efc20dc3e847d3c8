/*
 * Click listener that does nothing, so taps on the view it is set on have no effect.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.MockExamActivity;

public class MockExamNoOpListener implements View.OnClickListener {
    public MockExamNoOpListener(MockExamActivity ignoredActivity) {}

    @Override
    public void onClick(View v) {}
}
