/*
 * Runs once per process before any activity: Hawk is initialised first because StepperActivity and
 * the adapters read and write it, then MapperConverter registers its converters, then OneSignal
 * starts, showing in-focus notifications as notifications and unsubscribing when they are
 * disabled.
 */
package assamese.news.live_tv.aggregation;

import android.app.Application;

import assamese.news.live_tv.aggregation.model.MapperConverter;

import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

/**
 * Application class: sets up Hawk, the LoganSquare converters and OneSignal.
 */
public class NewsApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        MapperConverter.register();
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
