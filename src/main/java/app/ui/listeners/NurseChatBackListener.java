/*
 * Click handler that forwards a tap to the activity's onBackPressed, making it behave like the
 * system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.NurseChatActivity;

public class NurseChatBackListener implements View.OnClickListener {
    public final NurseChatActivity activity;

    public NurseChatBackListener(NurseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
