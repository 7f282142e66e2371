package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK: a tapped notification and what was done with it.
 */
public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
