/*
 * Routes clicks on the attached view to the held IntroduceActivity's onBackPressed, so that view
 * behaves like the back button.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.IntroduceActivity;

public class BackClickListener implements View.OnClickListener {
    private final IntroduceActivity activity;
    public BackClickListener(IntroduceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
