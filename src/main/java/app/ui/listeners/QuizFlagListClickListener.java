/*
 * Click handler that replaces the activity's fragment container with a FlagListFragment for the
 * current quiz. The quiz id is read from the activity at click time, so the list follows whatever
 * quiz the screen holds at that moment.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.fragment.FlagListFragment;

/**
 * Opens FlagListFragment for the current quiz, added to the back stack.
 */
public class QuizFlagListClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizFlagListClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        String quizId = QuizActivity.getQuizId(activity);
        Fragment fragment = new FlagListFragment();
        Bundle args = new Bundle();
        // The quiz id travels in the argument bundle under the "quizId" key.
        args.putString("quizId", quizId);
        fragment.setArguments(args);
        // replace removes whatever fragment sits in R.id.fragmentContainerView. With
        // addToBackStack, pressing Back undoes the change and brings that fragment back.
        transaction.replace(R.id.fragmentContainerView, fragment, null);
        // Checked before marking the transaction for the back stack. A disallowed transaction
        // throws instead of being added.
        transaction.addToBackStack(null);
        // commit schedules the change rather than running it at once.
        transaction.commit();
    }
}
