/*
 * Feeds the messaging service the intents Firebase delivers for a data message and for a new
 * token, then checks the notifications shown and the token saved. Two messages in a row leave a
 * single notification carrying the later text on the fixed channel, so each message replaces the
 * previous one.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tormevex.cbtchildnurses.custom.MyInstanceIDListenerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core.shared.base.PreferenceKeys;
import app.prefs.PrefUtils;

/** Push: Firebase hands the messaging service a data message or a new token, as the system delivers them. */
public class PushTest extends AppTest {

    @Test
    public void dataMessagesShowTheirTextAndNewTokenIsStored() {
        // handleIntent is called directly on a created service, in the same form the system
        // delivers the broadcast, so no messaging connection is involved.
        MyInstanceIDListenerService service = Robolectric.buildService(MyInstanceIDListenerService.class).create().get();
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m1").putExtra("message", "Your mock exam results are ready"));
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m2").putExtra("message", "A new course date is open"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("A new course date is open", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("my_channel_id_01", shown.get(0).getChannelId());

        // The new-token intent must write its token under PreferenceKeys.FCM_TOKEN.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42"));
        assertEquals("token-42", PrefUtils.getString(PreferenceKeys.FCM_TOKEN, ""));
    }
}
