/*
 * Tracks the live activity and the count of started activities, and pauses ANR monitoring while
 * none is started. It also performs the restart that the watchdog requests: on the watchdog
 * thread, it starts a report thread, waits, then relaunches the configured activity's class and
 * exits the process.
 */
package org.ralnevo.lib.anr_watchdog.watchdog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public class AppCrashHandler {

    public static boolean restarting = false;
    public int activeActivityCount=0;
    public static Activity liveActivity = null;

    public AppCrashHandler(Application app) {

        // Activity lifecycle callbacks used to watch if app in background or not
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                liveActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the first started activity, going from zero to one, resumes monitoring.
                if(activeActivityCount==0) {
                    ANRWatchdog.resumeMonitoring();
                }
                activeActivityCount++;  //TODO check if this logic works with multiple screens
            }

            @Override
            public void onActivityResumed(Activity activity) {
                liveActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityStopped(Activity activity) {
                activeActivityCount--;
                // When the last started activity stops, monitoring pauses so that background time
                // is not counted as an ANR.
                if(activeActivityCount==0) {
                    ANRWatchdog.stopMonitoring();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

            @Override
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static void restartTheAppJavaANR(int timeout, int interval, StackTraceElement[] stackTrace) {
        // The restarting flag lets only one restart proceed at a time.
        if(restarting) {
            return;
        }
        restarting = true;

        if(liveActivity!=null) {
            Thread th = new Thread(new AnrReportRunnable(timeout, interval, stackTrace));
            th.start();
        }

        // Wait while report will be sent before restart
        try {
            // Gives the report thread half a second to send before the process may exit.
            Thread.sleep(500);
        }catch(InterruptedException exc) {
        }

        Activity restartActivity = AnrHandlerConfiguration.getInstance().activity;

        if(liveActivity!=null && restartActivity!= null) {
            Intent intent = new Intent(liveActivity, restartActivity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            liveActivity.startActivity(intent);
            System.exit(0);
        } else {
            // Without a live or configured activity nothing is relaunched. The flag is cleared so
            // that a later ANR can try again, and monitoring stays off until an activity start
            // resumes it.
            restarting = false;
        }
    }

}
