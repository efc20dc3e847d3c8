/*
 * Exposes a static SharedPreferences through get/put helpers and turns image picker results into
 * files for the profile callbacks. A camera result is found through the path saved under
 * ImagePickerHelper.CAMERA_FILE_KEY and is optionally copied into the picker's Pictures folder. A
 * gallery result is copied from its content URI into the cache. Both report either the files or
 * the caught error through ProfileImageCallbacks, together with the stored picker type.
 */
package app.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import app.cbt.main.listener.ProfileImageCallbacks;
import app.image.picker.ImagePickerHelper;

import pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Static access to the app's preferences (MyApp sets preferences in Application.onCreate), and the
 * helpers ProfileFragment uses to turn an image picker result into files.
 */
public class PrefUtils {

    /**
     * This must be assigned before any of the four helpers below is used, since each one
     * dereferences it directly.
     */
    public static SharedPreferences preferences;

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk asynchronously, but getString sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void set(String key, String value) {
        putString(key, value);
    }

    /**
     * A camera capture returns no data of its own: the photo is in the file the picker named.
     */
    public static boolean isCameraResult(Intent data) {
        // A null intent also counts as a camera result, so a gallery pick must carry either a
        // single URI or clip data.
        return data == null || (data.getData() == null && data.getClipData() == null);
    }

    /**
     * Copies the picked content into the cache folder, keeping its file extension.
     */
    public static File fileFromUri(Context context, Uri uri) throws IOException {
        // The extension comes first from the content type the resolver reports and then from the
        // URI text; for example, image/png gives png, and when both fail the name ends in jpg.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        // The millisecond timestamp keeps successive picks from overwriting each other.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "." + (extension == null || extension.isEmpty() ? "jpg" : extension));
        copy(context.getContentResolver().openInputStream(uri), file);
        return file;
    }

    /**
     * Copies the files into the picker's folder (pref "pl.aprilapps.folder_name") under Pictures.
     */
    public static void copyPickedImages(Context context, List<File> files) throws IOException {
        // The folder name defaults to EasyImage when the preference is unset; the result of mkdirs
        // is not checked, so a folder that cannot be made shows up as an IOException from copy.
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                PreferenceManager.getDefaultSharedPreferences(context).getString("pl.aprilapps.folder_name", "EasyImage"));
        folder.mkdirs();
        for (File file : files) {
            // Files keep their names, so copying a file with the same name again overwrites the
            // earlier copy.
            copy(new FileInputStream(file), new File(folder, file.getName()));
        }
    }

    public static int getPickerType(Context context) {
        // Defaults to 0 when no type is stored; the value is passed to the callbacks unchanged.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pl.aprilapps.easyimage.type", 0);
    }

    /**
     * The picker stores the camera's output path under CAMERA_FILE_KEY before it starts the camera.
     */
    public static void handleCameraResult(Context context, ProfileImageCallbacks callbacks) {
        SharedPreferences pickerPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        File photo = new File(pickerPrefs.getString(ImagePickerHelper.CAMERA_FILE_KEY, ""));
        try {
            // An unset key or a file that no longer exists fails this check, which sends the error
            // callback instead of onImagesPicked.
            if (!photo.isFile()) {
                throw new IOException("Camera photo not found: " + photo);
            }
            List<File> files = new ArrayList<>();
            files.add(photo);
            // Copying is opt-in through copy_taken_photos, which is off by default; a failed copy
            // reports an error even though the photo exists.
            if (pickerPrefs.getBoolean("pl.aprilapps.easyimage.copy_taken_photos", false)) {
                copyPickedImages(context, files);
            }
            // The callback receives the cache file, not the copy.
            callbacks.onImagesPicked(files, EasyImage.ImageSource.CAMERA, getPickerType(context));
        } catch (IOException e) {
            e.printStackTrace();
            callbacks.onImagePickerError(e, EasyImage.ImageSource.CAMERA, getPickerType(context));
        }
    }

    /**
     * Any exception, including one from a null intent or an unreadable URI, is caught and passed
     * to onImagePickerError.
     */
    public static void handleDocumentsResult(Intent data, Context context, ProfileImageCallbacks callbacks) {
        try {
            List<File> files = new ArrayList<>();
            files.add(fileFromUri(context, data.getData()));
            callbacks.onImagesPicked(files, EasyImage.ImageSource.DOCUMENTS, getPickerType(context));
        } catch (Exception e) {
            e.printStackTrace();
            callbacks.onImagePickerError(e, EasyImage.ImageSource.DOCUMENTS, getPickerType(context));
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            // Copies in 8192-byte chunks and writes only the bytes each read returned.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
