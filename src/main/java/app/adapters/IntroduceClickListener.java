/*
 * Handles a tap on an introduction question. Only a question with an empty video file opens a
 * "Start recording" dialog; a tap on an answered question does nothing. The dialog's buttons get
 * listeners that hold this object, so they can reach its model and adapter.
 */
package app.adapters;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tormevex.cbtchildnurses.webservice.responsepojo.IntroduceModel;

public class IntroduceClickListener implements View.OnClickListener {
    final IntroduceModel model;
    final IntroduceAdapter adapter;

    public IntroduceClickListener(IntroduceAdapter introduceAdapter, IntroduceModel introduceModel) {
        adapter = introduceAdapter;
        model = introduceModel;
    }

    @Override
    public void onClick(View view) {
        if (model.getVideo_file().isEmpty()) {
            AlertDialog alertDialog = new AlertDialog
                    .Builder(adapter.context)
                    .create();
            alertDialog.setMessage("Start recording your video answer");

            // The yes action sits on the neutral button, not the positive one.
            alertDialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL, "Yes", new VideoRecordConfirmListener(this));
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "no", new VideoRecordCancelListener(this));
            alertDialog.show();
        }
    }
}
