package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK: the Android id of a posted notification.
 */
public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
