/*
 * Intercepts each incoming OneSignal push, registers the received and opened handlers, and
 * displays the notification with a green accent. When the user taps it, the opened handler opens
 * the Message screen with the title and body, or StepperActivity, depending on the payload's
 * screen value. The received handler only logs.
 */
package assamese.news.live_tv.aggregation.services;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import assamese.news.live_tv.aggregation.Message;
import assamese.news.live_tv.aggregation.StepperActivity;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class OnesignalService extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {

        // Initialisation runs each time a notification is processed, which sets the handlers
        // below. Notifications also show while the app is in the foreground, and the device is
        // unsubscribed if the user turns notifications off.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new ExampleNotificationReceivedHandler())
                .setNotificationOpenedHandler(new ExampleNotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        OverrideSettings overrideSettings = new OverrideSettings();
        // The extender changes only the accent color. Title, body and the other content come
        // unchanged from OneSignal's own builder.
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                return builder.setColor(Color.GREEN);
            }
        };

        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
        Log.d("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);
        return false;
    }
    private class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        // This fires when a notification is opened by tapping on it.
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;

            JSONObject data = result.notification.payload.additionalData;

            String openURL = result.notification.payload.launchURL;

            // Routing reads the tapped notification. A missing screen key means "msg"; any other
            // screen value opens StepperActivity.
            if(data == null || data.optString("screen", "msg").equals("msg")){

                // A null additionalData also lands here, so a push with no custom data opens
                // Message.
                Intent i = new Intent(getApplicationContext(),Message.class);
                // NEW_TASK is required because the activity is started from a service context.
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new
                // one.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Message has to read these exact extra keys, title1 and message1.
                i.putExtra("title1",result.notification.payload.title);
                i.putExtra("message1",result.notification.payload.body);
                startActivity(i);
            }
            else {
                // StepperActivity gets no extras, so the screen value that chose this branch is
                // not passed on.
                Intent i = new Intent(getApplicationContext(), StepperActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                startActivity(i);
            }
        }

    }
    /**
     * Logs each received notification and its screen key. The open handler reads the tapped
     * notification itself.
     */
    private static class ExampleNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            Log.d("notidata>>",""+data);
            String notificationID = notification.payload.notificationID;
            String title = notification.payload.title;
            String body = notification.payload.body;
            Log.i("OneSignalExample", "NotificationID received: " + notificationID);
            Log.d("notificationmsg>>",""+title+","+body);
            String customKey;

            if (data != null) {

                // A null default means a missing screen key logs nothing here, whereas the open
                // handler treats a missing key as msg.
                customKey = data.optString("screen", null);
                if(customKey!=null){
                    Log.i("customKeydata",customKey);
                }


            }
        }

    }
}
