package app.cbt.main.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import app.prefs.PrefUtils;

/**
 * Turns a Uri into a File that can be uploaded.
 */
public class FileUtils {

    /**
     * A file Uri names its file directly. Content is copied into the cache folder first, and null
     * is returned when it cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try {
            return PrefUtils.fileFromUri(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
