/*
 * Gives the profile screen's country field the AsciiTextFilter rejection rule, with no behavior of
 * its own added.
 */
package app.cbt.main.listener;

import com.tormevex.cbtchildnurses.fragment.ProfileFragment;

import app.ui.listeners.AsciiTextFilter;

/**
 * Drops typed or pasted country text that contains any character outside 7-bit ASCII, as the
 * signup screen's country field does.
 */
public class LettersOnlyFilter extends AsciiTextFilter {

    public LettersOnlyFilter(final ProfileFragment fragment) {
        super(null);
    }
}
