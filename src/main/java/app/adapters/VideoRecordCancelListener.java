/*
 * No button of the video recording dialog; it only dismisses the dialog and keeps nothing from its
 * constructor argument.
 */
package app.adapters;

import android.content.DialogInterface;

public class VideoRecordCancelListener implements DialogInterface.OnClickListener {
    public VideoRecordCancelListener(IntroduceClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
