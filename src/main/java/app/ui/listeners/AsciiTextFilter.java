package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.tormevex.cbtchildnurses.activity.SignupActivity;

/**
 * Rejects any inserted text that has a character above 0x7F.
 */
public class AsciiTextFilter implements InputFilter {

    public AsciiTextFilter(final SignupActivity activity) {
    }

    @Override
    public CharSequence filter(final CharSequence arg0, final int arg1, final int arg2,
            final Spanned arg3, final int arg4, final int arg5) {
        // An empty source, such as a deletion, is always accepted.
        if (arg0.equals("")) {
            return arg0;
        }
        // Returning the source keeps it; returning "" discards the whole insertion.
        if (arg0.toString().matches("[\\x00-\\x7F]+")) {
            return arg0;
        }
        return "";
    }
}
