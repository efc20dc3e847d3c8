/*
 * Click handler for the description screen's back control; it calls onBackPressed, so it behaves
 * like the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.DescriptionActivity;

public class DescriptionBackListener implements View.OnClickListener {
    public final DescriptionActivity activity;

    public DescriptionBackListener(DescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
