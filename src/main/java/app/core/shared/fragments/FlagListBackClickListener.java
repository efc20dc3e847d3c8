/*
 * Leaves the flag list through its back button.
 */
package app.core.shared.fragments;

import android.view.View;

import com.tormevex.cbtchildnurses.fragment.FlagListFragment;

/**
 * Closes the flag list by going back on its host, which pops the entry the quiz screen added.
 */
public class FlagListBackClickListener implements View.OnClickListener {
    public final FlagListFragment fragment;

    public FlagListBackClickListener(FlagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Uses the activity's back handling rather than removing the fragment directly.
        fragment.getActivity().onBackPressed();
    }
}
