/*
 * Input filter that lets an inserted chunk of text through only when every character in it is in
 * the 7-bit ASCII range, and drops the chunk otherwise.
 */
package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.tormevex.cbtchildnurses.activity.SignupActivity;

public class AsciiTextFilter implements InputFilter {

    public AsciiTextFilter(final SignupActivity activity) {
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end,
            final Spanned dest, final int dstart, final int dend) {
        // An empty source, as when deleting, passes so removals are never blocked.
        if (source.equals("")) {
            return source;
        }
        // The whole chunk is judged at once, so pasting a word with one accented letter drops the
        // entire word.
        if (source.toString().matches("[\\x00-\\x7F]+")) {
            return source;
        }
        return "";
    }
}
