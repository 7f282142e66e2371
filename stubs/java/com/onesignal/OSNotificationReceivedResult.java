package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK: an incoming push handed to NotificationExtenderService.
 */
public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
