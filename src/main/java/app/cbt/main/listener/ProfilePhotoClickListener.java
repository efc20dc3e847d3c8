/*
 * Starts photo selection on the profile screen through the shared ImagePickerHelper.
 */
package app.cbt.main.listener;

import android.view.View;

import com.tormevex.cbtchildnurses.fragment.ProfileFragment;

import app.image.picker.ImagePickerHelper;

/**
 * Opens the picker for a new profile photo.
 */
public class ProfilePhotoClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final ImagePickerHelper imagePicker;

    public ProfilePhotoClickListener(ProfileFragment fragment, ImagePickerHelper imagePicker) {
        this.fragment = fragment;
        this.imagePicker = imagePicker;
    }

    @Override
    public void onClick(View view) {
        // Only opens the chooser. The chosen image arrives later through the picker's callbacks,
        // not through this method.
        imagePicker.openChooser();
    }
}
