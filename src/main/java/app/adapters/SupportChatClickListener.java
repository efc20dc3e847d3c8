/*
 * Opens NurseChatActivity for the educator row at the captured index, logging that result's id and
 * passing it as the "SupportId" string extra.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.NurseChatActivity;

public class SupportChatClickListener implements View.OnClickListener {
    public final int index;
    public final NurseEducatorAdapter nurseEducatorAdapter;

    public SupportChatClickListener(final NurseEducatorAdapter nurseEducatorAdapter, int index) {
        this.nurseEducatorAdapter = nurseEducatorAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Log.v("XXX",""+nurseEducatorAdapter.results.get(index).getId());
        Activity activity = nurseEducatorAdapter.activity;
        // index is fixed at construction, so it must still be valid in results when the click
        // arrives.
        activity.startActivity(new Intent(activity, NurseChatActivity.class).putExtra("SupportId", ""+nurseEducatorAdapter.results.get(index).getId()));
    }
}
