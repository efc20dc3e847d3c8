/*
 * Cancels the activity's pending refresh, then posts activity.refreshRunnable on its handler to
 * run after one second.
 */
package app.ui.listeners;

import com.tormevex.cbtchildnurses.activity.NurseChatActivity;

public class ChatRefreshRunnable implements Runnable {
    public final NurseChatActivity activity;

    public ChatRefreshRunnable(NurseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cancelRefresh();
        activity.handler.postDelayed(activity.refreshRunnable, 1000L);
    }
}
