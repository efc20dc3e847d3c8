/*
 * Receives Firebase Cloud Messaging events. Each incoming message goes from onMessageReceived to
 * showNotification, which creates the notification channel on Android O and later, then posts the
 * data payload's "message" text as a notification. A new registration token is stored in
 * preferences under FCM_TOKEN.
 */
package com.tormevex.cbtchildnurses.custom;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tormevex.cbtchildnurses.R;

import app.core.shared.base.PreferenceKeys;
import app.prefs.PrefUtils;

public class MyInstanceIDListenerService extends FirebaseMessagingService {
    public void showNotification(RemoteMessage message, PendingIntent contentIntent) {
        Log.v("Notification", message.getData().toString());
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification must belong to a channel; creating a channel whose id already
        // exists does not reset its user-visible settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", importance);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 100, 50, 100});
            notificationChannel.enableVibration(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The channel id here must match the one created above, or the notification will not
        // appear on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_id_01");
        builder.setAutoCancel(true);
        // The lights default also sets FLAG_SHOW_LIGHTS.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.notification_icon);

        // The text comes only from the data payload's "message" key, so a message without that key
        // shows no content text.
        builder.setContentText(message.getData().get("message"));
        builder.setContentIntent(contentIntent);
        // A fixed id of 1 means each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(1, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.v("XXX", "on received");
        PendingIntent contentIntent = null;

        showNotification(remoteMessage, contentIntent);


    }

    @Override
    public void onNewToken(String token) {

        // Saved so that other code can read the current token from preferences; this is called
        // every time the token changes.
        PrefUtils.putString(PreferenceKeys.FCM_TOKEN, token);
        Log.v("fcmtoken", token);

    }


}
