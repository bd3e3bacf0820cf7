/*
 * Static helpers that give the game Android services: local and pushed notifications, haptics,
 * orientation locking, ANR watchdog setup, advertising ID and country lookup, preference reads,
 * storage sizing and package info. Many calls reach the current Activity through
 * ralnevo.getActivity(), so it must be available when they run. Notification work goes through a
 * lazily created single-thread executor. Scheduling bumps a request-code counter kept in the
 * notification_data preferences, and clearing walks that range of codes to cancel alarms before
 * resetting the counter. Alarms come back to the nested NotificationsPublisher receiver, which
 * rebuilds the notification from intent extras and posts it through publish.
 */
package org.cocos2dx.javascript;

import locales.LocaleListHelper;
import app.host.ClipOrReviewTask;
import app.host.ScreenOrientation;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import notifications.NotificationBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.anr_watchdog.watchdog.ANRWatchdog;
import org.ralnevo.lib.anr_watchdog.watchdog.AnrHandlerConfiguration;
import org.ralnevo.lib.anr_watchdog.watchdog.AppCrashHandler;
import org.ralnevo.lib.core.ralnevo;

import compat.ApiCompat;
import compat.CompositionCompat;
import compat.VibratorCompat;

/**
 * Every member is static, so the fields below hold state for the whole process rather than for one
 * Activity instance.
 */
public class Helper {

    /**
     * Intent extra keys written by scheduleLocalNotification and read back by
     * NotificationsPublisher.onReceive. Both sides must use the same strings or a fired alarm
     * carries nothing usable.
     */
    private static final String CHANNEL_ID = "channel-id";
    private static final String CHANNEL_NAME = "channel-name";
    private static final String CHANNEL_DESCRIPTION = "channel-description";

    private static final String NOTIFICATION_ID = "notification-id";
    private static final String NOTIFICATION_TITLE = "notification-title";
    private static final String NOTIFICATION_BODY = "notification-body";
    private static final String IS_LOCAL_PUSH_NOTIFICATION = "notification-local";

    /**
     * Private preference file that holds the notification request-code counter, stored under the
     * key max_n.
     */
    private static final String SHARED_PREF_NAME = "notification_data";
    private static final String SHARED_PREF_NOTIFICATION_ID = "max_n";

    /**
     * Cached by getNotificationSharedPref on first use and reused afterwards.
     */
    private static SharedPreferences notificationSharedPref;

    public static void ANR() {
        // The runnable is posted to the main looper instead of being run here, so it runs on the
        // UI thread after the current main-thread message finishes.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new HangRunnable(1));
    }

    public static void ANRWatchdogStart(int timeOutMs, int intervalMs, boolean reportEnable) {
        Activity activity = ralnevo.getActivity();
        AnrHandlerConfiguration anrHandlerConfiguration = AnrHandlerConfiguration.getInstance();
        // Configuration, timeout and interval are all set before start() below, so they are in
        // place before the new watchdog begins.
        anrHandlerConfiguration.activity = activity;
        // The handler follows the activities from their next lifecycle step; the current one is
        // live and started already.
        new AppCrashHandler(activity.getApplication()).activeActivityCount = 1;
        AppCrashHandler.liveActivity = activity;
        anrHandlerConfiguration.reportEnabled = reportEnable;
        ANRWatchdog.setTimeout(timeOutMs);
        ANRWatchdog.setInterval(intervalMs);

        // Monitoring may have been stopped by ANRWatchdogStop.
        ANRWatchdog.resumeMonitoring();
        new ANRWatchdog().start();
    }

    public static void ANRWatchdogStop() {
        // Only pauses monitoring; ANRWatchdogStart resumes it before starting a new watchdog.
        ANRWatchdog.stopMonitoring();
    }

    public static void clearAllNotifications() {
        // Queued on the notifications executor, so it runs only after scheduling tasks that were
        // queued earlier have finished updating max_n.
        getNotificationsThreadExecutor().execute(Helper::clearAllNotificationsImpl);
    }

    /**
     * Converts using the system display density, e.g. 16 dp at density 2.75 gives 44.0 px.
     */
    public static float DPToPX(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return dp * displayMetrics.density;
    }
    
    /**
     * Runs on the caller's thread instead of the executor, so it does not wait for queued
     * scheduling tasks.
     */
    public static void clearAllNotificationsNow()
    {
        Helper.clearAllNotificationsImpl();
    }

    /**
     * Expects mode 0 with pattern.timings and an optional pattern.amplitudes list, or mode 1 with
     * composition.primitives, each primitive holding id, scale and delay. For example
     * {"mode":0,"pattern":{"timings":[0,100,50,100],"amplitudes":[]}} takes the plain waveform
     * path.
     */
    public static void haptic_effect(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            int mode = json.getInt("mode");
            if (mode == 0) {
                JSONObject pattern = json.getJSONObject("pattern");
                JSONArray timingsJsonArray = pattern.optJSONArray("timings");
                // Timings are read with optInt and widened to long; an entry that is not a number
                // becomes 0.
                long[] timings = new long[timingsJsonArray.length()];

                for (int i = 0; i < timingsJsonArray.length(); i++) {
                    timings[i] = timingsJsonArray.optInt(i);
                }

                JSONArray amplitudesJsonArray = pattern.optJSONArray("amplitudes");
                int[] amplitudes = new int[amplitudesJsonArray.length()];

                for (int i = 0; i < amplitudesJsonArray.length(); i++) {
                    amplitudes[i] = amplitudesJsonArray.optInt(i);
                }

                // Below API 26 the parsed pattern is dropped and nothing vibrates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    Vibrator vibrator = (Vibrator) VibratorCompat.getVibrator(ralnevo.getActivity());

                    final VibrationEffect vibrationEffect;
                    // An empty amplitudes list selects the timing-only waveform.
                    if (amplitudes.length > 0) {
                        vibrationEffect = ApiCompat.createAmplitudeWaveform(timings, amplitudes);
                    } else {
                        vibrationEffect = ApiCompat.createWaveform(timings);
                    }

                    vibrator.vibrate(vibrationEffect);
                }
            } else if (mode == 1) {
                JSONObject composition = json.getJSONObject("composition");
                JSONArray primitives = composition.optJSONArray("primitives");

                // Compositions need API 30; on older devices mode 1 does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final VibrationEffect.Composition vibrationComposition = VibrationEffect.startComposition();

                    for (int i = 0; i < primitives.length(); i++) {
                        JSONObject primitive = primitives.optJSONObject(i);

                        // A primitive missing id, scale or delay throws JSONException, caught
                        // below, so the effect is abandoned before compose() and nothing vibrates.
                        int primitiveId = primitive.getInt("id");
                        float primitiveScale = (float) primitive.getDouble("scale");
                        int primitiveDelay = primitive.getInt("delay");

                        CompositionCompat.addPrimitive(vibrationComposition, primitiveId, primitiveScale, primitiveDelay);
                    }

                    ((Vibrator) VibratorCompat.getVibrator(ralnevo.getActivity())).vibrate(vibrationComposition.compose());
                }
            } else {
                // Any mode other than 0 or 1 is only logged.
                Log.e("Helper::haptic_effect", "Unknown mode");
            }
        } catch (JSONException e) {
            // JSON errors are logged at debug level and otherwise ignored.
            Log.d("Helper::haptic_effect", e.toString());
        }
    }

    /**
     * Pins the Activity to its current shape: a 1080x2340 display locks to portrait, a 2340x1080
     * one to landscape.
     */
    public static void lockOrientation() {
        Activity activity = ralnevo.getActivity();
        // Saved before the orientation changes so unlockOrientation can put the earlier request
        // back.
        defaultOrientation = activity.getRequestedOrientation();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        ScreenOrientation landscape = ScreenOrientation.LANDSCAPE;
        ScreenOrientation portrait = ScreenOrientation.PORTRAIT;
        ScreenOrientation screenOrientation;
        // The comparison is strict, so a square display counts as landscape.
        if (width < height) {
            screenOrientation = portrait;
        } else {
            screenOrientation = landscape;
        }
        if (screenOrientation == landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            lastOrientation = screenOrientation;
        } else {
            if (screenOrientation == portrait) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                lastOrientation = screenOrientation;
            }
        }
    }

    public static void unlockOrientation() {
        // lastOrientation stays null until lockOrientation has run, so neither branch fires before
        // the first lock.
        if (lastOrientation == ScreenOrientation.LANDSCAPE) {
            ralnevo.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (lastOrientation == ScreenOrientation.PORTRAIT) {
            ralnevo.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // This overrides whatever the branches above set, so the saved default is what finally
        // applies. Unlocking before any lock leaves the orientation unspecified.
        ralnevo.getActivity().setRequestedOrientation(defaultOrientation);
    }

    /**
     * Returns the advertising ID, an empty string when the info or the lookup fails, and null when
     * the user has limited ad tracking.
     */
    public static String getAdvertiserId()
    {
        Activity activity = ralnevo.getActivity();
        String advertiserId = null;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            if (adInfo == null) {
                return "";
            }

            // With limit-ad-tracking on, advertiserId stays null and that null is what the method
            // returns.
            if (!adInfo.isLimitAdTrackingEnabled()) {
                advertiserId = adInfo.getId();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            return "";
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            return "";
        }
        catch(Exception e){
            e.printStackTrace();
            return "";
        }

        return advertiserId;
    }

    /**
     * Never returns normally: it rebuilds a script error as a Java exception and throws it. For
     * {"msg":"boom","filename":"a.js","lineno":12,"trace":[{"method":"f","filename":"b.js"}]} the
     * stack becomes js_class.boom(a.js:12) then js_class.f(b.js:0), with message boom.
     */
    public static void sendCrashlyticsJSCrash( String  errorString ) {
        String className = "js_class";

        List<StackTraceElement> stackTraceElements = new LinkedList<>();
        String message = "";
        try {

            JSONObject errorJson = new JSONObject(errorString);
            message = errorJson.getString("msg");
            String filename = errorJson.getString("filename");
            int lineno = errorJson.getInt("lineno");

            // The error message fills the method slot of the top frame, so it shows up where a
            // method name would.
            StackTraceElement element = new StackTraceElement(className, message, filename, lineno);
            stackTraceElements.add(element);

            JSONArray traceArray = errorJson.getJSONArray("trace");
            for (int index = 0; index < traceArray.length(); ++index) {
                JSONObject traceJson = traceArray.getJSONObject(index);
                String method = traceJson.getString("method");
                String filenameTrace = traceJson.getString("filename");

                StackTraceElement stackTrace = new StackTraceElement(className, method, filenameTrace, 0);
                stackTraceElements.add(stackTrace);
            }
        } catch (Exception ex) {
            // Malformed or incomplete JSON is thrown as a RuntimeException wrapping the parse
            // error, in place of the rebuilt stack.
            throw  new RuntimeException(ex);
        }
        RuntimeException e = new RuntimeException(message);
        e.setStackTrace(stackTraceElements.toArray(new StackTraceElement[stackTraceElements.size()]));
        throw e;
    }

    public static long elapsedRealtime()
    {
        // Milliseconds since boot, including deep sleep; unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    public static void setWakeTimer(int lockDelay) {

        // The delay is updated on every call, even after the listener is installed.
        lockDelayMS = lockDelay;
        // The touch listener is attached only once; this also requires the current Activity to be
        // an AppActivity, or the cast fails.
        if (!isWakeLockSet) {
            isWakeLockSet = true;
            ((AppActivity)ralnevo.getActivity()).getGLSurfaceView().setOnTouchListener(new WakeOnTouchListener(2));
        }

    }

    public static long getLockDelayMS()
    {
        // Returns the delay last passed to setWakeTimer, 0 before any call.
        return lockDelayMS;
    }

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Reads an int from the named private preference file; the caller's default covers a missing
     * key, while the null branch returns 0.
     */
    public static int getIntPropertyFromPreferences(String name, String key, int defaultValue) {
        SharedPreferences prefs = ralnevo.getActivity().getSharedPreferences(name, Activity.MODE_PRIVATE);
        if (prefs == null)
            return 0;

        return prefs.getInt(key, defaultValue);
    }

    /**
     * Returns the first install time in epoch milliseconds, or 0 if the package lookup fails.
     */
    public static long getInstallationDate() {
        Context context = Cocos2dxActivity.getContext().getApplicationContext();
        long installationDate;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            installationDate = info.firstInstallTime;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return 0;
        }

        return installationDate;
    }

    public static float getFloatPropertyFromPreferences(String name, String key, float defaultValue) {
        SharedPreferences prefs = ralnevo.getActivity().getSharedPreferences(name, Activity.MODE_PRIVATE);
        if (prefs == null)
            return 0.0f;

        return prefs.getFloat(key, defaultValue);
    }

    public static boolean getBooleanPropertyFromPreferences(String name, String key, boolean defaultValue) {
        SharedPreferences prefs = ralnevo.getActivity().getSharedPreferences(name, Activity.MODE_PRIVATE);
        if (prefs == null)
            return false;

        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Tries the SIM country, then the network country, then the configured locale, uppercasing
     * each, e.g. us becomes US; returns an empty string if all fail.
     */
    public static String getUserCountry()
    {
        // first try
        try {
            final TelephonyManager tm = (TelephonyManager) ralnevo.getActivity().getSystemService(Activity.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // Only a two-letter ISO code is accepted; an empty or malformed value falls through.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toUpperCase(Locale.US);
            }

            // Network country is not consulted on CDMA phones.
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is skipped on CDMA phones
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toUpperCase(Locale.US);
                }
            }
        }
        catch (Exception e) { }

        // second try
        try{
            // getCountryCode can return an empty string, which passes through unchanged.
            return getCountryCode().toUpperCase(Locale.US);
        }
        catch(Exception e){

        }

        return "";
    }

    /**
     * Reads the country part of the first configured locale, using the locale list on API 24 and
     * later; it may be empty when the locale has no region.
     */
    public static String getCountryCode() {
        Locale current_locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current_locale = LocaleListHelper.firstLocale(ralnevo.getActivity().getResources().getConfiguration().getLocales());
        }
        else{
            current_locale = ralnevo.getActivity().getResources().getConfiguration().locale;
        }

        String current_country_code = current_locale.getCountry();
        return current_country_code;
    }

    /**
     * A name that is already a directory is sized directly; otherwise it is treated as a relative
     * path under the app directories chosen by the bit mask.
     */
    public static double getDirectorySize(String name, int  whatStorage) {
        try {

            File directory = new File(name);
            if (!directory.isDirectory()) {
                double countSize = 0;
                // Bits 1, 2, 4 and 8 select internal files, internal cache, external cache and
                // external files; e.g. whatStorage 3 sums files/name and cache/name.
                if ((whatStorage & 1) == 1) {
                    String filesDir = ralnevo.getActivity().getFilesDir().getAbsolutePath();
                    File filesDirFile = new File(filesDir, name);
                    if (filesDirFile.isDirectory()) {
                        countSize += getDirectorySizeRecursive(filesDirFile);
                    }
                }
                if ((whatStorage & 2) == 2) {
                    String cacheDir = ralnevo.getActivity().getCacheDir().getAbsolutePath();
                    File cacheDirFile = new File(cacheDir, name);
                    if (cacheDirFile.isDirectory()) {
                        countSize += getDirectorySizeRecursive(cacheDirFile);
                    }
                }
                if ((whatStorage & 4) == 4) {
                    // If an external directory is unavailable the call throws, and the catch below
                    // makes the whole result -1.
                    String cacheDir = ralnevo.getActivity().getExternalCacheDir().getAbsolutePath();
                    File cacheDirFile = new File(cacheDir, name);
                    if (cacheDirFile.isDirectory()) {
                        countSize += getDirectorySizeRecursive(cacheDirFile);
                    }
                }
                if ((whatStorage & 8) == 8) {
                    String filesDir = ralnevo.getActivity().getExternalFilesDir(null).getAbsolutePath();
                    File filesDirFile = new File(filesDir, name);
                    if (filesDirFile.isDirectory()) {
                        countSize += getDirectorySizeRecursive(filesDirFile);
                    }
                }

                // Locations where name is not a directory add nothing, so an absent name gives 0
                // rather than -1.
                return countSize;
            }
            else
            {
                return getDirectorySizeRecursive(directory);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached only when an exception was caught; -1 marks failure as distinct from an empty 0.
        return -1;
    }

    /**
     * Sums file lengths in bytes, descending into subdirectories; the double total avoids int
     * overflow on large trees.
     */
    public static double getDirectorySizeRecursive(File directory) {
        double size = 0;
        File[] files = null;
        try {
            files = directory.listFiles();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // listFiles yields null for non-directories or unreadable ones, which then count as 0.
        if (files == null)
            return size;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size += getDirectorySizeRecursive(files[i]);
            } else {
                size += files[i].length();
            }
        }
        return size;
    }

    /**
     * Returns the installed version code as a decimal string, or "0" if the package cannot be
     * found.
     */
    public static String getVersionCode() {
        long versionCode;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and later the long form also carries the major version bits, so the
                // value can exceed the int range.
                versionCode = ralnevo.getActivity().getPackageManager().getPackageInfo(ralnevo.getActivity().getPackageName(), 0).getLongVersionCode();
            } else {
                versionCode = ralnevo.getActivity().getPackageManager().getPackageInfo(ralnevo.getActivity().getPackageName(), 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("[HELPER]", "Can't get version code");
            versionCode = 0;
        }

        final String versionCodeString = String.valueOf(versionCode);
        Log.d("[HELPER]", "Version code is: " + versionCodeString);

        return versionCodeString;
    }

    /**
     * Always false on this platform.
     */
    public static boolean isPC() {
        return false;
    }

    public static boolean openStoreReviewController(String urlID)
    {
        // The task runs later on the UI thread; the true result is returned before it runs and
        // says nothing about its outcome.
        ralnevo.getActivity().runOnUiThread(new ClipOrReviewTask(urlID, 1));
        return true;
    }

    /**
     * Decodes raw bytes as UTF-8; malformed sequences become replacement characters rather than
     * failing.
     */
    public static String convertCStringToJniSafeString(byte[] cstring) {
        try {
            return new String(cstring, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not reached in practice.
            Log.e("convertCStringToJniSafeString", "Couldn't convert the jbyteArray to jstring");
            return "";
        }
    }

    /**
     * delayTime is in seconds. A positive delay schedules an alarm that later fires
     * NotificationsPublisher; zero or less posts the notification at once.
     */
    public static void scheduleLocalNotification(String title, String text, long delayTime, boolean wakeUp, long notificationChannel, String channelName, String channelDescription, String extraParamsStr) {
        getNotificationsThreadExecutor().execute(() -> {
            final Context context = ralnevo.getActivity();

            if (delayTime > 0) {
                final SharedPreferences sharedPref = getNotificationSharedPref(context);
                // Each scheduled notification takes the next counter value, e.g. stored 4 gives id
                // 5, used as both notification id and PendingIntent request code.
                final int max_n = sharedPref.getInt("max_n", 0) + 1;
                final Intent notificationIntent = new Intent(context, NotificationsPublisher.class);
                notificationIntent.putExtra("extraParams", extraParamsStr);
                notificationIntent.putExtra(NOTIFICATION_ID, max_n);
                notificationIntent.putExtra(NOTIFICATION_TITLE, title);
                notificationIntent.putExtra(NOTIFICATION_BODY, text);
                // The numeric channel becomes a channel id string, e.g. 2 gives channel-2.
                notificationIntent.putExtra(CHANNEL_ID, String.format("channel-%d", notificationChannel));
                notificationIntent.putExtra(CHANNEL_NAME, channelName);
                notificationIntent.putExtra(CHANNEL_DESCRIPTION, channelDescription);
                // Any value other than -1 marks the intent as local for onReceive.
                notificationIntent.putExtra(IS_LOCAL_PUSH_NOTIFICATION, 1);
                PendingIntent pendingIntent;
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        // A distinct request code per schedule keeps the PendingIntents separate,
                        // so a new one does not replace an earlier pending alarm.
                        pendingIntent = PendingIntent.getBroadcast(context, max_n, notificationIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(context, max_n, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }
                catch (Exception ex) {
                    Log.e("schedule notification", ex.getLocalizedMessage());
                    return;
                }
                // Wall-clock target: a delay of 3600 fires one hour from now.
                long futureInMillis = System.currentTimeMillis() + (delayTime * 1000L);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                try {
                    // RTC_WAKEUP can wake the device; RTC waits until it is awake anyway.
                    alarmManager.set(wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, futureInMillis, pendingIntent);
                }
                catch (Exception ex) {
                    // fallback nothing do
                }

                // The counter is saved even if setting the alarm failed, so the id is not reused.
                sharedPref.edit().putInt("max_n", max_n).apply();
            } else {
                // Immediate notifications all use id 0, so each new one replaces the previous
                // immediate one.
                NotificationsPublisher.publish(context, title, text, 0, String.format("channel-%d", notificationChannel), channelName, channelDescription, extraParamsStr);
            }
        });
    }

    /**
     * Single background thread for notification work, created on demand and dropped by onDestroy.
     */
    private static ExecutorService notificationsThreadExecutor;


    // variables for Game window lock mechanism
    private static PowerManager.WakeLock interactionWakeLock;
    /**
     * Guards setWakeTimer so the touch listener is installed only once.
     */
    private static boolean isWakeLockSet = false;
    private static long lockDelayMS = 0;

    private static final String REMOTE_PUSH_NOTIFICATION = "notification";
    private static final String GAME_VERSION = "game-version";


    private static ScreenOrientation lastOrientation;
    /**
     * Default restored by unlockOrientation; lockOrientation overwrites it with the Activity's
     * requested orientation.
     */
    private static int defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Creates the executor on first use, or again after onDestroy has cleared it.
     */
    private static ExecutorService getNotificationsThreadExecutor() {
        if (notificationsThreadExecutor == null) {
            notificationsThreadExecutor = Executors.newSingleThreadExecutor();
        }

        return notificationsThreadExecutor;
    }

    public static void onDestroy() {
        if (notificationsThreadExecutor != null) {
            // shutdown lets already queued tasks finish but rejects new ones, so the field is
            // cleared to let later calls create a fresh executor.
            notificationsThreadExecutor.shutdown();
            notificationsThreadExecutor = null;
        }
    }

    /**
     * Removes every shown notification, cancels pending alarms for request codes 0 through max_n,
     * then resets the counter to 0; e.g. max_n 5 checks six codes.
     */
    private static void clearAllNotificationsImpl() {
        Context context = ralnevo.getActivity();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        final SharedPreferences sharedPref = getNotificationSharedPref(context);
        final int max_n = sharedPref.getInt("max_n", 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        for (int i = 0; i <= max_n; i++) {
            Intent intent = new Intent(context, NotificationsPublisher.class);
            // FLAG_NO_CREATE returns an existing PendingIntent or null, so codes with nothing
            // pending are skipped instead of created.
            int flag = PendingIntent.FLAG_NO_CREATE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag |= PendingIntent.FLAG_MUTABLE;
            } else {
                flag |= PendingIntent.FLAG_UPDATE_CURRENT;
            }

            // Intent matching ignores extras, so this bare intent finds the ones scheduled with
            // extras, provided the request code matches.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, intent, flag);
            if (pendingIntent == null) {
                continue;
            }

            pendingIntent.cancel();
            // Both the PendingIntent and the alarm holding it are cancelled.
            alarmManager.cancel(pendingIntent);
        }

        sharedPref.edit().putInt("max_n", 0).apply();
    }

    /**
     * Caches the first context's preference handle for later calls.
     */
    private static SharedPreferences getNotificationSharedPref(Context context) {
        if (notificationSharedPref == null) {
            notificationSharedPref = context.getSharedPreferences(SHARED_PREF_NAME, Activity.MODE_PRIVATE);
        }

        return notificationSharedPref;
    }

    public static void shareDialog(String title, String text, String url) {
        Log.d("cocos2d-x", "open android share dialog");

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Text and URL are joined with no separator, so the caller supplies any spacing.
        shareIntent.putExtra(Intent.EXTRA_TEXT, text + url);

        ralnevo.getActivity().startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * The null branch returns an empty string instead of the caller's default.
     */
    public static String getStringPropertyFromPreferences(String name, String key, String defaultValue) {
        SharedPreferences prefs = ralnevo.getActivity().getSharedPreferences(name, Activity.MODE_PRIVATE);
        if (prefs == null)
            return "";

        return prefs.getString(key, defaultValue);
    }

    public static String getAppStartupParams() {
        return AppActivity.getExtraParams();
    }

    public static void copyToClipboard(String text) {
        // Same task class as openStoreReviewController, posted to the UI thread with 0 instead of
        // 1.
        ralnevo.getActivity().runOnUiThread(new ClipOrReviewTask(text, 0));
    }

    /**
     * Plain static holder; nothing here acquires or releases the lock.
     */
    public static PowerManager.WakeLock getInteractionWakeLock() {
        return interactionWakeLock;
    }

    public static void setInteractionWakeLock(PowerManager.WakeLock wakeLock) {
        interactionWakeLock = wakeLock;
    }

    /**
     * Receives fired alarms and pushed notifications and shows them.
     */
    public static class NotificationsPublisher extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Scheduled local notifications carry the local flag; anything else is treated as a
            // prebuilt pushed Notification.
            if (intent.getIntExtra(IS_LOCAL_PUSH_NOTIFICATION, -1) != -1) {
                int notificationId = intent.getIntExtra(NOTIFICATION_ID, -1);
                String channelID = intent.getStringExtra(CHANNEL_ID);
                String channelName = intent.getStringExtra(CHANNEL_NAME);
                String channelDescription = intent.getStringExtra(CHANNEL_DESCRIPTION);
                publish(context, intent.getStringExtra(NOTIFICATION_TITLE), intent.getStringExtra(NOTIFICATION_BODY), notificationId, channelID, channelName, channelDescription, intent.getStringExtra("extraParams"));
            } else {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Without a Notification extra the broadcast is ignored.
                Notification notification = intent.getParcelableExtra(REMOTE_PUSH_NOTIFICATION);
                if (notification != null) {
                    // A missing game-version extra reads as 0.
                    int gameVersionCode = intent.getIntExtra(GAME_VERSION, 0);
                    int versionCode = 0;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                        versionCode = info.versionCode;
                    } catch (Exception ex) {
                        // nothing
                    }

                    // From API 28 on the notification is always shown; on older systems only when
                    // the sender's game version is at least the installed version code, e.g. 120
                    // against installed 125 is dropped.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 || gameVersionCode >= versionCode) {
                        notificationManager.notify(intent.getIntExtra(NOTIFICATION_ID, -1), notification);
                    }
                }
            }
        }

        /**
         * Builds and posts a notification whose tap opens AppActivity with extraParams; a
         * PendingIntent failure returns without posting.
         */
        public static void publish(Context context, String title, String message, int notificationId, String channelID, String channelName, String channelDescription, String extraParams) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later the channel is registered first; re-registering an existing
                // id does not create a duplicate.
                NotificationChannel channel = ApiCompat.createNotificationChannel(channelID, channelName);
                channel.setDescription(channelDescription);
                notificationManager.createNotificationChannel(channel);
            }

            final Intent resultIntent = new Intent(context, AppActivity.class);
            // Opening the notification hands its params to the game (AppActivity.getExtraParams).
            resultIntent.putExtra("extraParams", extraParams);

            PendingIntent resultPendingIntent;
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    // API 31+ needs an explicit mutability flag
                    resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    // The request code is the notification id, so a later notification with the
                    // same id replaces the earlier tap intent's extras.
                    resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }
            catch (Exception ex) {
                Log.e("publish notification", ex.getLocalizedMessage());
                return;
            }

            // Icon is looked up by resource name; getIdentifier returns 0 when no such drawable
            // exists.
            final int id = context.getResources().getIdentifier("ic_stat_onesignal_default", "drawable", context.getPackageName());

            final NotificationBuilder mBuilder = new NotificationBuilder(context, channelID);
            mBuilder.notification.icon = id;
            // Title and text pass through limitCharSequenceLength before display.
            mBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
            mBuilder.contentText = NotificationBuilder.limitCharSequenceLength(message);
            mBuilder.contentIntent = resultPendingIntent;
            mBuilder.notification.when = System.currentTimeMillis();
            // Auto-cancel removes the notification when the user taps it.
            mBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);

            try {
                // Posting failures are swallowed, so the caller gets no error.
                notificationManager.notify(notificationId, mBuilder.build());
            } catch (Exception ex) {
                // nothing
            }
        }
    }
}
