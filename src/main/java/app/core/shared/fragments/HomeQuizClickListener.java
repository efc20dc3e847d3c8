/*
 * Starts the mock exam list from its home tile.
 */
package app.core.shared.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.fragment.HomeFragment;

/**
 * Opens the mock exam list from its home tile, sliding in from the right.
 */
public class HomeQuizClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeQuizClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached when tapped, because getActivity() is read only at that
        // point.
        FragmentActivity activity = fragment.getActivity();
        activity.startActivity(new Intent(activity, MockExamActivity.class));
        // Placed right after startActivity to replace the default transition.
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
    }
}
