package app.cbt.main.listener;

import android.text.InputFilter;
import android.text.Spanned;

import com.tormevex.cbtchildnurses.fragment.ProfileFragment;

/**
 * Drops typed or pasted country text that contains any character outside 7-bit ASCII.
 */
public class LettersOnlyFilter implements InputFilter {

    public LettersOnlyFilter(final ProfileFragment fragment) {
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end,
            final Spanned dest, final int dstart, final int dend) {
        // Empty input, such as a deletion, passes through unchanged.
        if (source.equals("")) {
            return source;
        }
        // The whole chunk must match, so one non-ASCII character rejects all of it.
        if (source.toString().matches("[\\x00-\\x7F]+")) {
            return source;
        }
        return "";
    }
}
