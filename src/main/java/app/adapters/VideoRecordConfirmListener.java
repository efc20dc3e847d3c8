package app.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tormevex.cbtchildnurses.activity.CameraActivity;

/**
 * Yes button of the video recording dialog; it opens CameraActivity for the tapped question,
 * passing its id and time as strings, then dismisses the dialog.
 */
public class VideoRecordConfirmListener implements DialogInterface.OnClickListener {
    final IntroduceClickListener item;

    public VideoRecordConfirmListener(IntroduceClickListener listener) {
        item = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Context context = item.adapter.context;

        // The adapter's context starts the activity; both extras are joined to strings, so a null
        // value arrives as "null".
        context.startActivity(new Intent(context, CameraActivity.class)
                .putExtra("introduce_id", "" + item.model.getId())
                .putExtra("time", "" + item.model.getTime())
        );
        dialogInterface.dismiss();
    }
}
