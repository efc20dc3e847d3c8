/*
 * Forwards a click on the login button to the activity's validate-and-login step. The clicked view
 * is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.Login2Activity;

public class LoginButtonListener implements View.OnClickListener
{
    public final Login2Activity activity;
    
    public LoginButtonListener(final Login2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.validateAndLogin();
    }
}
