/*
 * Input filter that admits an insertion only if every character lies in ASCII 0–127.
 */
package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.tormevex.cbtchildnurses.activity.SignupActivity;

public class SignupAsciiFilter implements InputFilter {
    public SignupAsciiFilter(SignupActivity ignoredActivity) {}

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source, as on deletion, is returned as is.
        if (source.equals("")) {
            return source;
        }
        if (source.toString().matches("[\\x00-\\x7F]+")) {
            return source;
        }
        // The whole insertion is dropped, so pasting "abcé" inserts none of its characters.
        return "";
    }
}
