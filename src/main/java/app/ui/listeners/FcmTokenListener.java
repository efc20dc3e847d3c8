/*
 * Saves the FCM token from a successful instance-ID lookup into preferences, then asks the login
 * activity to register the device.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;
import com.tormevex.cbtchildnurses.activity.Login2Activity;

import app.core.shared.base.PreferenceKeys;
import app.prefs.PrefUtils;

public class FcmTokenListener implements OnSuccessListener {

    public final Login2Activity activity;

    public FcmTokenListener(final Login2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {
        // The token is stored before the activity is called, so that call can read the new value
        // from preferences.
        PrefUtils.putString(PreferenceKeys.FCM_TOKEN, ((InstanceIdResult) result).getToken());
        this.activity.registerDeviceIfNeeded();
    }
}
