/*
 * Filters the forgot-password field: pure-ASCII insertions pass through unchanged, and any
 * insertion containing another character is dropped. Unlike the change-password filters,
 * whitespace is kept.
 */
package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.tormevex.cbtchildnurses.activity.ForgotPasswordActivity;

//inputFilter that accepts ASCII characters only
public class ForgotPasswordAsciiFilter implements InputFilter {

    public ForgotPasswordAsciiFilter(ForgotPasswordActivity activity) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // An empty source is a deletion and is let through.
        if (source.equals(""))
            return source;
        // One non-ASCII character rejects the whole inserted chunk. Pasting "café" inserts
        // nothing.
        if (source.toString().matches("[\\x00-\\x7F]+"))
            return source;

        // Returning an empty string, rather than null, tells the framework to insert nothing.
        return "";
    }
}
