package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.tormevex.cbtchildnurses.activity.SignupActivity;

/**
 * Drops typed or pasted text that contains any character outside 7-bit ASCII.
 */
public class AsciiInputFilter implements InputFilter {

    public AsciiInputFilter(final SignupActivity activity) {
    }

    @Override
    public CharSequence filter(final CharSequence arg0, final int arg1, final int arg2,
            final Spanned arg3, final int arg4, final int arg5) {

        // Empty input, such as a deletion, passes through unchanged.
        if (arg0.equals("")) {
            return arg0;
        }
        // The whole chunk must match, so one non-ASCII character rejects all of it.
        if (arg0.toString().matches("[\\x00-\\x7F]+")) {
            return arg0;
        }
        return "";
    }
}
