/*
 * Click handler that makes a tap act like the back key, by calling onBackPressed on the skill
 * screen given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.SkillActivity;

public class SkillBackClick implements View.OnClickListener {

    private final SkillActivity activity;

    public SkillBackClick(final SkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
