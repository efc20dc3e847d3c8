/*
 * Turns a picked image's Uri into a File for upload.
 */
package app.cbt.main.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Turns the file Uri of a picked image into a File that can be uploaded.
 */
public class FileUtils {

    public static File getFile(Context context, Uri uri) {
        // The Uri's path component is used as the filesystem path, so this holds only for Uris
        // whose path is a real file path, such as file: Uris.
        return new File(uri.getPath());
    }
}
