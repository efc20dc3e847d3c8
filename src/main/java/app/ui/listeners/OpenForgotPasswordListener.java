/*
 * On click, opens the forgot-password screen from the login activity with a custom slide
 * transition.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.ForgotPasswordActivity;
import com.tormevex.cbtchildnurses.activity.Login2Activity;

public class OpenForgotPasswordListener implements View.OnClickListener
{
    public final Login2Activity activity;
    
    public OpenForgotPasswordListener(final Login2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity, ForgotPasswordActivity.class));
        // This call must come right after startActivity to replace the default animation for this
        // launch.
        this.activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
    }
}
