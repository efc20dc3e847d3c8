/*
 * Opens the profile photo picker in two steps. openChooser asks for the camera permission through
 * RxPermissions. startChooser then builds a gallery chooser and, only when the permission is
 * granted, adds a camera capture whose output path it first saves to default preferences. That
 * saved path is the one PrefUtils.handleCameraResult reads back once the fragment receives the
 * result under REQUEST_CODE.
 */
package app.image.picker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tormevex.cbtchildnurses.fragment.ProfileFragment;

import java.io.File;

/**
 * Starts the profile photo pick from the fragment, so the result comes back to its
 * onActivityResult: a chooser of the gallery and, when the camera permission is granted, the
 * camera.
 */
public class ImagePickerHelper {
    /** The chooser bit 0x4000 plus the gallery code 4972, as the result handler decodes it. */
    public static final int REQUEST_CODE = 0x4000 + 4972;
    /** Default-preferences key holding the path of the file the camera writes. */
    public static final String CAMERA_FILE_KEY = "pl.aprilapps.easyimage.last_photo";

    public final ProfileFragment fragment;

    public ImagePickerHelper(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void openChooser() {
        // The subscriber runs on either outcome, so a denial still opens the chooser, only without
        // the camera entry.
        new RxPermissions(fragment.requireActivity()).request(Manifest.permission.CAMERA)
                .subscribe(granted -> startChooser(granted));
    }

    public void startChooser(boolean withCamera) {
        Context context = fragment.requireContext();
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, "Choose Picture");
        if (withCamera) {
            // The camera writes into a cache file, shared through the app's file provider.
            File photo = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            // commit writes synchronously, so the path is stored before the camera starts; the
            // millisecond timestamp gives each capture its own file.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(CAMERA_FILE_KEY, photo.getAbsolutePath()).commit();
            // The authority is the package name plus .fileprovider, and it must match a
            // FileProvider declared for the app, or getUriForFile throws.
            Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
            // The write grant lets the camera app write the photo through the content URI.
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Adds the camera capture as an extra entry next to the apps that handle the gallery
            // intent.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        fragment.startActivityForResult(chooser, REQUEST_CODE);
    }
}
