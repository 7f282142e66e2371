/*
 * init() stores the two handlers for NotificationExtenderService and loads or creates random UUID
 * ids in preferences.
 */
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the OneSignal push SDK: only the members this app calls. It keeps the handlers
 * given to init() for NotificationExtenderService and hands out per-install ids.
 */
public class OneSignal {
    private static final String PREFS = "onesignal";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    static NotificationReceivedHandler receivedHandler;
    static NotificationOpenedHandler openedHandler;
    private static Context appContext;
    private static String userId;
    private static String registrationId;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static Builder startInit(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        return new Builder();
    }

    /** Calls the handler at once with this install's ids. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        ensureIds();
        handler.idsAvailable(userId, registrationId);
    }

    /**
     * Loads the ids from the "onesignal" preferences when a context is known, creates them when
     * missing, and saves them there.
     */
    private static synchronized void ensureIds() {
        SharedPreferences prefs = appContext == null ? null : appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (userId == null && prefs != null) {
            userId = prefs.getString(KEY_USER_ID, null);
            registrationId = prefs.getString(KEY_REGISTRATION_ID, null);
        }
        if (userId == null || registrationId == null) {
            userId = UUID.randomUUID().toString();
            registrationId = UUID.randomUUID().toString();
        }
        if (prefs != null && !prefs.contains(KEY_USER_ID)) {
            prefs.edit().putString(KEY_USER_ID, userId).putString(KEY_REGISTRATION_ID, registrationId).apply();
        }
    }

    public static class Builder {
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        /**
         * The option is ignored here, whereas in the OneSignal SDK it decides how a push shows
         * while the app is in the foreground.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            receivedHandler = received;
            openedHandler = opened;
            ensureIds();
        }
    }
}
