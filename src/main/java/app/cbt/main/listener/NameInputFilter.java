/*
 * Reuses the country field's filter unchanged, so the profile name field rejects text in the same
 * way.
 */
package app.cbt.main.listener;

import com.tormevex.cbtchildnurses.fragment.ProfileFragment;

/**
 * Drops typed or pasted name text that contains any character outside 7-bit ASCII, as the
 * country field's filter does.
 */
public class NameInputFilter extends LettersOnlyFilter {

    public NameInputFilter(final ProfileFragment fragment) {
        super(fragment);
    }
}
