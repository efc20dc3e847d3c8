package app.ui.listeners;

import com.tormevex.cbtchildnurses.activity.Login2Activity;

import app.common.PreferenceKeys;

public class FcmTokenListener implements d.d.a.c.i.e_2 {

    public final Login2Activity activity;

    public FcmTokenListener(final Login2Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the value under PreferenceKeys.FCM_TOKEN before calling registerDeviceIfNeeded;
     * swapping them would register ahead of the store.
     */
    @Override
    public void a(final Object o) {
        d.g.a.k.m_2.b(PreferenceKeys.FCM_TOKEN, ((d.d.b.h.m_2) o).a);
        this.activity.registerDeviceIfNeeded();
    }
}
