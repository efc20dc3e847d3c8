package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.fragment.FlagListFragment;

/**
 * Opens FlagListFragment for the current quiz, added to the back stack.
 */
public class FlagListClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public FlagListClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        b.l.a.M transaction = activity.h().a();
        String quizId = QuizActivity.getOptionOneText(activity);
        b.l.a.j_2 fragment = new FlagListFragment();
        Bundle args = new Bundle();
        // The quiz id travels in the argument bundle under the "quizId" key.
        args.putString("quizId", quizId);
        fragment.m(args);
        transaction.a(R.id.fragmentContainerView, fragment, null, 2);
        // Checked before marking the transaction for the back stack. A disallowed transaction
        // throws instead of being added.
        if (!transaction.h) throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        transaction.g = true;
        transaction.i = null;
        transaction.a();
    }
}
