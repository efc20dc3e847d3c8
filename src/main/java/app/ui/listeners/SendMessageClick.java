/*
 * Send button for the educator message dialog: it checks the subject, then the message, for text,
 * and only when both have some shows the loader, passes the trimmed values to the activity's
 * sendMessage and closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;

import app.util.LogUtil;

public class SendMessageClick implements View.OnClickListener {

    private final EditText messageField;
    private final EditText subjectField;
    private final Dialog dialog;
    private final NurseEducatorActivity activity;

    public SendMessageClick(final NurseEducatorActivity activity, final EditText subjectField,
            final EditText messageField, final Dialog dialog) {
        this.activity = activity;
        this.subjectField = subjectField;
        this.messageField = messageField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // Subject is checked first, so with both fields empty only "Please Enter Subject" shows;
        // on either error the dialog stays open.
        if (LogUtil.textLength(subjectField) == 0) {
            this.activity.showMessage("Please Enter Subject");
        } else if (LogUtil.textLength(messageField) == 0) {
            this.activity.showMessage("Please Enter Message");
        } else {
            NurseEducatorActivity.getLoader(activity).show();
            // Both values are trimmed before sending, so "  Hi " is sent as "Hi".
            this.activity.sendMessage(subjectField.getText().toString().trim() + "",
                    messageField.getText().toString().trim() + "");
            // The dialog closes right after the send is started, not when a response arrives.
            this.dialog.dismiss();
        }
    }
}
