/*
 * Each start intent either reports a tap to the opened handler or stores its payload and calls
 * onNotificationProcessing; displayNotification then posts that stored payload on one fixed
 * channel, with a tap intent that restarts this service, and notifies the received handler.
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Random;

import org.json.JSONException;

/**
 * Stand-in for the OneSignal push SDK's extender service. An incoming push is a start intent with
 * a String extra "payload" holding the push JSON; a tap on a posted notification comes back as a
 * start intent with action "com.onesignal.OPEN".
 */
public abstract class NotificationExtenderService extends Service {
    public static final String ACTION_OPEN = "com.onesignal.OPEN";
    public static final String EXTRA_PAYLOAD = "payload";
    private static final String CHANNEL_ID = "onesignal";
    private static final String TAG = "OneSignal";

    private OSNotificationPayload currentPayload;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_PAYLOAD);
        if (json != null) {
            try {
                OSNotificationPayload payload = OSNotificationPayload.fromJson(json);
                if (ACTION_OPEN.equals(intent.getAction())) {
                    opened(payload);
                } else {
                    currentPayload = payload;
                    OSNotificationReceivedResult result = new OSNotificationReceivedResult();
                    result.payload = payload;
                    onNotificationProcessing(result);
                }
            } catch (JSONException e) {
                Log.e(TAG, "Bad notification payload", e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Posts the current push as a notification and reports it to the received handler. */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        OSNotificationPayload payload = currentPayload != null ? currentPayload : new OSNotificationPayload();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = payload.notificationID != null ? payload.notificationID.hashCode() : new Random().nextInt();

        Intent open = new Intent(this, getClass()).setAction(ACTION_OPEN);
        try {
            open.putExtra(EXTRA_PAYLOAD, payload.toJson());
        } catch (JSONException e) {
            Log.e(TAG, "Cannot store notification payload", e);
        }
        PendingIntent contentIntent = PendingIntent.getService(this, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setAutoCancel(true);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        builder.setContentIntent(contentIntent);
        manager.notify(id, builder.build());

        if (OneSignal.receivedHandler != null) {
            OSNotification notification = new OSNotification();
            notification.payload = payload;
            OneSignal.receivedHandler.notificationReceived(notification);
        }
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = id;
        return result;
    }

    private void opened(OSNotificationPayload payload) {
        if (OneSignal.openedHandler == null) {
            return;
        }
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = payload;
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        OneSignal.openedHandler.notificationOpened(result);
    }
}
