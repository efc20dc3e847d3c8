/*
 * Takes the image picker's results for the profile screen. Through ProfileFragment's static
 * accessors it stores the chosen path, previews it, shows the loader and starts the upload, whose
 * reply handler later hides the loader.
 */
package app.cbt.main.listener;

import com.bumptech.glide.Glide;
import com.tormevex.cbtchildnurses.fragment.ProfileFragment;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Receives the picker's outcome for the profile photo: the first picked image is shown and
 * uploaded, an error is reported.
 */
public class ProfileImageCallbacks {
    public final ProfileFragment fragment;

    public ProfileImageCallbacks(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
        // Only the first file is used, and an empty list would throw here. setImagePath returns
        // the path it stored, which is then previewed.
        String path = ProfileFragment.setImagePath(fragment, imageFiles.get(0).getAbsolutePath());
        Glide.with(fragment).load(new File(path)).into(ProfileFragment.getProfileImage(fragment));
        // The upload reply dismisses the loader.
        ProfileFragment.getLoaderDialog(fragment).show();
        fragment.uploadProfileImage();
    }

    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
        e.printStackTrace();
        // The "" prefix turns a null exception message into the text "null", so a toast still
        // appears.
        fragment.showMessage("" + e.getMessage());
    }
}
