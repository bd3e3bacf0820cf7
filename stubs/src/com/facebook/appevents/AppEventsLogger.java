// Stand-in for the Facebook SDK's app events (com.facebook.appevents.AppEventsLogger): analytics is
// an outside service that is not rebuilt; activation is logged.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
