/*
 * Send button handler that passes the trimmed input text to the activity and then clears the
 * field.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.NurseChatActivity;

public class ChatSendListener implements View.OnClickListener {
    public final NurseChatActivity activity;

    public ChatSendListener(NurseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Input of only spaces trims to length 0, so nothing is sent and the field keeps its text.
        if (NurseChatActivity.getMessageInput(activity).getText().toString().trim().length() > 0) {
            activity.sendMessage("" + NurseChatActivity.getMessageInput(activity).getText().toString().trim());
            NurseChatActivity.getMessageInput(activity).setText("");
        }
    }
}
