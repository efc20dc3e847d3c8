/*
 * Scrolls the chat list to its last message by selecting index size − 1; with no messages this
 * passes −1.
 */
package app.ui.listeners;

import com.tormevex.cbtchildnurses.activity.NurseChatActivity;

public class ChatScrollRunnable implements Runnable {
    public final NurseChatActivity activity;

    public ChatScrollRunnable(NurseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NurseChatActivity.getMessageList(activity).setSelection(NurseChatActivity.getMessageAdapter(activity).messages.size() - 1);
    }
}
