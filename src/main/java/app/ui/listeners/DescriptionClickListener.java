/*
 * Click handler that starts a download of the description's file; activity.url is read when the
 * click happens, not at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.DescriptionActivity;

public class DescriptionClickListener implements View.OnClickListener {
    public final DescriptionActivity activity;

    public DescriptionClickListener(DescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadFile(activity.url);
    }
}
