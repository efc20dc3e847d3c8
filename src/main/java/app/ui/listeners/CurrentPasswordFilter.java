/*
 * Filters the current password field: ASCII insertions lose their whitespace, and any insertion
 * containing another character is blocked.
 */
package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.tormevex.cbtchildnurses.activity.ChangePasswordActivity;

// Accepts only ASCII input and strips whitespace from it; non-ASCII input is rejected.
public class CurrentPasswordFilter implements InputFilter {
	public CurrentPasswordFilter(ChangePasswordActivity activity) {
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder result = new StringBuilder();
		// An empty String source, as sent for a deletion, passes through unchanged.
		if (source.equals("")) {
			return source;
		}
		// The entire source must be ASCII, so one non-ASCII char rejects all of it. For example,
		// "a b" yields "ab" and "a é" yields "".
		if (source.toString().matches("[\\x00-\\x7F]+")) {
			// Only the start..end span is copied, so the returned text replaces exactly the
			// inserted range.
			for (int i = start; i < end; i++) {
				char c = source.charAt(i);
				if (!Character.isWhitespace(c)) {
					result.append(c);
				}
			}
			return result.toString();
		}
		// Non-ASCII input reaches this line with the builder still empty, so an empty string is
		// returned and nothing is inserted.
		return result.toString();
	}
}
