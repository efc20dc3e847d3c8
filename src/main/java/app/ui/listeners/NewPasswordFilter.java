/*
 * Filters the new password field with the same rules as the current password filter: ASCII
 * insertions lose their whitespace, and insertions containing any other character are blocked.
 */
package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.tormevex.cbtchildnurses.activity.ChangePasswordActivity;

// Accepts only ASCII input and strips whitespace from it; non-ASCII input is rejected.
public class NewPasswordFilter implements InputFilter {
	public NewPasswordFilter(ChangePasswordActivity activity) {
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder result = new StringBuilder();
		if (source.equals("")) {
			return source;
		}
		// An empty String source, as sent for a deletion, passes through unchanged; otherwise the
		// entire source must be ASCII, e.g. "a b" yields "ab" and "a é" yields "".
		if (source.toString().matches("[\\x00-\\x7F]+")) {
			// The loop reads only start..end, so the returned text replaces exactly the inserted
			// span.
			for (int i = start; i < end; i++) {
				char c = source.charAt(i);
				if (!Character.isWhitespace(c)) {
					result.append(c);
				}
			}
			return result.toString();
		}
		// Non-ASCII input returns the empty builder, so nothing is inserted.
		return result.toString();
	}
}
