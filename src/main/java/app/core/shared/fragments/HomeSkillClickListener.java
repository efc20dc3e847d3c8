/*
 * Starts the skills screen from its home tile.
 */
package app.core.shared.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.SkillActivity;
import com.tormevex.cbtchildnurses.fragment.HomeFragment;

/**
 * Opens the skills screen from its home tile, sliding in from the right.
 */
public class HomeSkillClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeSkillClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached when tapped, because getActivity() is read only at that
        // point.
        FragmentActivity activity = fragment.getActivity();
        activity.startActivity(new Intent(activity, SkillActivity.class));
        // Must follow startActivity for the slide-in to apply.
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
    }
}
