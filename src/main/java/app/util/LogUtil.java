/*
 * Static helpers with no state: StringBuilder factories, string concatenation, the trimmed text
 * length of a TextView, and error logging, where logError and logThrowable both forward to
 * logException.
 */
package app.util;

import android.util.Log;
import android.widget.TextView;

/**
 * Small text and logging helpers shared by the screens and callbacks.
 */
public class LogUtil {

    /**
     * A builder that already holds text, ready for more appends.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Returns the same thing as newBuilder.
     */
    public static StringBuilder message(String text) {
        return newBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Length of the field's text without surrounding spaces, so a blank field counts as empty.
     */
    public static int textLength(TextView field) {
        return field.getText().toString().trim().length();
    }

    /**
     * Logs the prefix in sb followed by the failure's message under tag.
     */
    public static void logException(Throwable t, StringBuilder sb, String tag) {
        // The message is appended to the caller's builder, which is changed in place. A null
        // message appends "null".
        Log.e(tag, sb.append(t.getMessage()).toString());
    }

    public static void logError(Throwable t, StringBuilder sb, String tag) {
        logException(t, sb, tag);
    }

    public static void logThrowable(Throwable t, StringBuilder sb, String tag) {
        logException(t, sb, tag);
    }
}
