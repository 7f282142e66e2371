package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK: the kind of action taken on a notification.
 */
public class OSNotificationAction {
    public ActionType type;

    public enum ActionType {
        Opened, ActionTaken
    }
}
