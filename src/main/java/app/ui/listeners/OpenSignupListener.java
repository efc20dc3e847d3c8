/*
 * On click, opens the signup screen from the login activity with a custom slide transition.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.Login2Activity;
import com.tormevex.cbtchildnurses.activity.SignupActivity;

public class OpenSignupListener implements View.OnClickListener
{
    public final Login2Activity activity;
    
    public OpenSignupListener(final Login2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity, SignupActivity.class));
        // Placed directly after startActivity so that these enter and exit animations apply to
        // this launch.
        this.activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
    }
}
