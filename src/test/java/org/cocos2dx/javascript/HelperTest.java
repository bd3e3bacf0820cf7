/*
 * Tests the static methods of Helper by calling them through CallScriptHost.callStatic, the same
 * JSON-array path the game's scripts use, against an AppActivity that Robolectric launches. Each
 * test gets a fresh activity from launch and checks the Android side effects through Robolectric
 * shadows: vibrator patterns, requested orientation, wake locks, started intents, notifications,
 * alarms, the clipboard and logs. Some results arrive asynchronously, such as posted notifications
 * and set alarms, so waitFor idles the host in 20 ms slices until a condition holds. A test that
 * relies on static state either sets it itself before use, as with AppCrashHandler.restarting, or
 * restores it in a finally block, as with AdvertisingIdClient.deviceInfo.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import engine.CallScriptHost;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.anr_watchdog.watchdog.AppCrashHandler;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    /**
     * Replaced before every test by launch, so no test can carry activity state into another
     * through this field.
     */
    AppActivity activity;

    @Before
    public void launch() {
        activity = CallScriptHost.launch();
    }

    /** Calls a Helper static as the game's JS does, with its args as a JSON array. */
    static Object helper(String method, Object... args) throws Exception {
        // The varargs are wrapped in one JSONArray, so ints, booleans and strings reach the call
        // as JSON values. The Object returned is whatever the call yields, which the tests compare
        // with boxed values such as Integer 4 or Float 0.5f.
        return CallScriptHost.callStatic("org.cocos2dx.javascript.Helper", method, new JSONArray(args));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 250 rounds of 20 ms, about 5 seconds of host time, and checks the condition
        // before each idle, so a condition that is already true costs no idle.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            CallScriptHost.idle(20);
        }
        // Asserting after the loop makes a condition that never becomes true fail the test instead
        // of passing quietly.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void hapticEffectVibratesPatternsAndCompositions() throws Exception {
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(android.os.Vibrator.class));
        // Mode 0 plays a waveform. The second call passes empty amplitudes, and the test still
        // expects its timings {10, 30} to reach the vibrator.
        helper("haptic_effect", "{\"mode\":0,\"pattern\":{\"timings\":[0,80,40,120],\"amplitudes\":[0,255,0,90]}}");
        assertArrayEquals(new long[] {0, 80, 40, 120}, vibrator.getPattern());
        helper("haptic_effect", "{\"mode\":0,\"pattern\":{\"timings\":[10,30],\"amplitudes\":[]}}");
        assertArrayEquals(new long[] {10, 30}, vibrator.getPattern());
        // Mode 1 plays a composition; the expected effect shows primitive id 1 arriving as
        // PRIMITIVE_CLICK, with scale 0.5 and delay 20 unchanged.
        helper("haptic_effect", "{\"mode\":1,\"composition\":{\"primitives\":[{\"id\":1,\"scale\":0.5,\"delay\":20}]}}");
        assertEquals(List.of(new ShadowVibrator.PrimitiveEffect(VibrationEffect.Composition.PRIMITIVE_CLICK, 0.5f, 20)),
                vibrator.getPrimitiveSegmentsInPrimitiveEffects());
        // An unknown mode and unparseable JSON are expected in the "Helper::haptic_effect" log,
        // not thrown. The log entries are read by position, so these two calls must stay in this
        // order.
        helper("haptic_effect", "{\"mode\":7}");
        helper("haptic_effect", "{oops");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Helper::haptic_effect");
        assertEquals("Unknown mode", logs.get(0).msg);
        assertTrue(logs.get(1).msg.startsWith("org.json.JSONException"));
    }

    @Test
    public void lockOrientationFollowsTheScreenAndUnlockRestoresIt() throws Exception {
        // Under the default portrait qualifiers, lock pins PORTRAIT and unlock returns to
        // UNSPECIFIED. After "+land" switches the configuration, the same lock call pins
        // LANDSCAPE.
        helper("lockOrientation");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        helper("unlockOrientation");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        helper("lockOrientation");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void touchKeepsTheScreenAwakeForTheWakeTimer() throws Exception {
        // After a 5000 ms wake timer is set, a touch down on the GL view is expected to hold a
        // wake lock, and getLatestWakeLock picks up that lock. Advancing the clock by 5001 ms, one
        // past the timer, must release it.
        helper("setWakeTimer", 5000);
        activity.getGLSurfaceView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        ShadowSystemClock.advanceBy(Duration.ofMillis(5001));
        assertFalse(lock.isHeld());
    }

    @Test
    public void watchdogReportsAndRestartsAHungMainThreadUnlessStopped() throws Exception {
        // The static restart flag is cleared so this test starts from a known value whatever
        // earlier tests did.
        AppCrashHandler.restarting = false;
        List<String> firebase = FirebaseAnalytics.getInstance(activity).measurement.calls;
        // Firebase calls are counted first, so the test only looks at entries added after this
        // point; the report is later read at index reports.
        int reports = firebase.size();
        // First phase: the watchdog is started and then stopped at once, so the 800 ms hang from
        // Helper.ANR must go unreported.
        helper("ANRWatchdogStart", 300, 50, true);
        helper("ANRWatchdogStop");
        Helper.ANR();
        CallScriptHost.idle(800);
        // Second phase: the watchdog runs but the activity is paused and stopped. Neither phase
        // may add a Firebase call or start an activity, as the next two assertions check.
        helper("ANRWatchdogStart", 300, 50, true);
        CallScriptHost.controller.pause().stop(); // time in the background is not watched
        Helper.ANR();
        CallScriptHost.idle(800);
        assertEquals(reports, firebase.size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the activity is resumed, the same hang must lead to a restart intent and to one
        // report.
        CallScriptHost.controller.start().resume();
        Helper.ANR();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still finds it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
        String report = firebase.get(reports);
        assertTrue(report, report.startsWith("logEvent anr_watchdog_restart Bundle["));
        // threshold=300.0 and i_total_time=50 match the first two start arguments. The node_1
        // entry shows that the report carries the hung thread's stack.
        assertTrue(report, report.contains("threshold=300.0") && report.contains("i_total_time=50"));
        assertTrue(report, report.contains("node_1=org.cocos2dx.javascript.HangRunnable.run"));
    }

    @Test
    public void jsCrashIsRethrownWithTheJsStack() throws Exception {
        RuntimeException crash = crash("{\"msg\":\"boom\",\"filename\":\"main.js\",\"lineno\":12,"
                + "\"trace\":[{\"method\":\"onTap\",\"filename\":\"ui.js\"}]}");
        assertEquals("boom", crash.getMessage());
        assertEquals("js_class.boom(main.js:12)", crash.getStackTrace()[0].toString());
        assertEquals("js_class.onTap(ui.js:0)", crash.getStackTrace()[1].toString());
        // JSON without filename or lineno still throws a RuntimeException, but with the
        // JSONException as its cause.
        assertTrue(crash("{\"msg\":\"no file\"}").getCause() instanceof org.json.JSONException);
    }

    /**
     * Returns the exception the call throws. If nothing is thrown, the AssertionError fails the
     * calling test.
     */
    static RuntimeException crash(String json) throws Exception {
        try {
            helper("sendCrashlyticsJSCrash", json);
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("no crash thrown");
    }

    @Test
    public void advertiserIdIsReadOffTheMainThread() throws Exception {
        // With no device info set, the result is the empty string.
        assertEquals("", helper("getAdvertiserId"));
        try {
            AdvertisingIdClient.deviceInfo = new AdvertisingIdClient.Info("ad-1", false);
            assertEquals("ad-1", helper("getAdvertiserId"));
            // The same lookup called directly on the test thread gives "" while the host call
            // gives "ad-1", which is what the test name means by reading off the main thread.
            assertEquals("", Helper.getAdvertiserId());
            AdvertisingIdClient.deviceInfo = new AdvertisingIdClient.Info("ad-1", true);
            // The second Info argument is the limit-ad-tracking flag; when it is true, the result
            // is null.
            assertNull(helper("getAdvertiserId"));
        } finally {
            // Cleared so later tests see no device info again.
            AdvertisingIdClient.deviceInfo = null;
        }
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimCountryIso("de");
        // The trace runs from SIM ISO "de" to "DE". With an empty SIM ISO, the network ISO "fr"
        // gives "FR". For a CDMA phone, the region of the fr-rCA locale wins and gives "CA".
        assertEquals("DE", helper("getUserCountry"));
        shadowOf(telephony).setSimCountryIso("");
        shadowOf(telephony).setNetworkCountryIso("fr");
        assertEquals("FR", helper("getUserCountry"));
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        RuntimeEnvironment.setQualifiers("fr-rCA-xhdpi");
        assertEquals("CA", helper("getUserCountry"));
        assertEquals("CA", helper("getCountryCode"));
        // xhdpi has a density of 2, so 16 dp gives 32 px.
        assertEquals(32f, (float) helper("DPToPX", 16), 0);

        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        assertEquals(info.firstInstallTime, helper("getInstallationDate"));
        assertEquals("1", helper("getVersionCode"));
        assertEquals(35, helper("getAndroidVersion"));
        // Exact equality depends on the test clock not moving between the two reads.
        assertEquals(SystemClock.elapsedRealtime(), helper("elapsedRealtime"));
        assertEquals(false, helper("isPC"));
        // A non-ASCII character must come back unchanged.
        assertEquals("h\u00e9", helper("convertCStringToJniSafeString", "h\u00e9"));
    }

    @Test
    public void preferencesAreReadFromTheNamedFile() throws Exception {
        // commit writes at once, so the reads below see the values without waiting.
        activity.getSharedPreferences("game", Context.MODE_PRIVATE).edit()
                .putInt("level", 4).putFloat("volume", 0.5f).putBoolean("sound", true).putString("name", "ann").commit();
        assertEquals(4, helper("getIntPropertyFromPreferences", "game", "level", 0));
        assertEquals(0.5f, helper("getFloatPropertyFromPreferences", "game", "volume", 1));
        assertEquals(true, helper("getBooleanPropertyFromPreferences", "game", "sound", false));
        assertEquals("ann", helper("getStringPropertyFromPreferences", "game", "name", "-"));
        // The file "other" has no "level" key, so the default 7 is returned; defaults apply per
        // file.
        assertEquals(7, helper("getIntPropertyFromPreferences", "other", "level", 7));
    }

    @Test
    public void directorySizeSumsTheChosenStorages() throws Exception {
        // Layout: files/dl/a holds 3 bytes, files/dl/sub/b 5 bytes and cache/dl/c 7 bytes.
        File files = new File(activity.getFilesDir(), "dl/sub");
        File cache = new File(activity.getCacheDir(), "dl");
        files.mkdirs();
        cache.mkdirs();
        Files.write(new File(files.getParentFile(), "a").toPath(), new byte[3]);
        Files.write(new File(files, "b").toPath(), new byte[5]);
        Files.write(new File(cache, "c").toPath(), new byte[7]);
        // Storage 1 sums files/dl recursively, 3 + 5 = 8. Storage 3 adds the cache copy for 8 + 7
        // = 15. An absolute path with storage 1 counts only that path, giving 7, and a missing
        // directory gives 0.0.
        assertEquals(8.0, helper("getDirectorySize", "dl", 1));
        assertEquals(15.0, helper("getDirectorySize", "dl", 3));
        assertEquals(7.0, helper("getDirectorySize", cache.getPath(), 1));
        assertEquals(0.0, helper("getDirectorySize", "none", 3));
    }

    @Test
    public void notificationsAreShownScheduledPublishedAndCleared() throws Exception {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // The test starts with nothing posted and nothing scheduled.
        helper("clearAllNotificationsNow");
        // A delay of 0 posts at once, on channel "channel-" plus the channel number 2, whose name
        // and description come from the next arguments. The post arrives asynchronously, so
        // waitFor is needed.
        helper("scheduleLocalNotification", "Now", "At once", 0, false, 2, "News", "All news", "{}");
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification now = shadowOf(manager).getNotification(0);
        assertEquals("Now", now.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("channel-2", now.getChannelId());
        assertEquals(com.champion.cubes.R.drawable.ic_stat_onesignal_default, now.getSmallIcon().getResId());
        assertEquals(Notification.FLAG_AUTO_CANCEL, now.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals("All news", manager.getNotificationChannel("channel-2").getDescription());

        // A 60 s delay sets an RTC_WAKEUP alarm about 60000 ms ahead, checked within 5 s. Sending
        // its PendingIntent posts the notification shown at index 1.
        helper("scheduleLocalNotification", "Later", "Come back", 60, true, 3, "Daily", "Daily gift", "{\"gift\":1}");
        waitFor(() -> alarms.getScheduledAlarms().size() == 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(System.currentTimeMillis() + 60000, alarm.triggerAtTime, 5000);
        alarm.operation.send();
        waitFor(() -> shadowOf(manager).getNotification(1) != null);
        Notification later = shadowOf(manager).getNotification(1);
        assertEquals("Come back", later.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(later.contentIntent).getSavedIntent();
        // Delivering the notification's content intent to the running activity makes its JSON
        // payload the startup params.
        CallScriptHost.controller.newIntent(open); // opened while the game runs
        assertEquals("{\"gift\":1}", helper("getAppStartupParams"));

        Notification remote = new Notification.Builder(activity, "push").setContentTitle("Push").build();
        // The publisher posts the notification under the "notification" extra with the id from
        // "notification-id", here 9.
        new Helper.NotificationsPublisher().onReceive(activity,
                new Intent().putExtra("notification", remote).putExtra("notification-id", 9));
        assertEquals("Push", shadowOf(manager).getNotification(9).extras.getString(Notification.EXTRA_TITLE));

        helper("scheduleLocalNotification", "Again", "x", 90, false, 3, "Daily", "Daily gift", "");
        // Clearing must cancel both the posted notifications and the pending 90 s alarm, which is
        // why waitFor checks both.
        helper("clearAllNotifications");
        waitFor(() -> shadowOf(manager).size() == 0 && alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void shareDialogOffersTextAndLink() throws Exception {
        helper("shareDialog", "Cubes", "Play with me ", "https://example.org/cubes");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Cubes", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Text and link are joined with no separator, so the trailing space in "Play with me " is
        // what keeps them apart.
        assertEquals("Play with me https://example.org/cubes", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyToClipboardSetsTheClipAndToasts() throws Exception {
        helper("copyToClipboard", "CODE-42");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("CODE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Content copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeReviewLaunchesTheFlowOrOpensTheLink() throws Exception {
        // With no Play Store package installed, the call returns true and opens the given link
        // with ACTION_VIEW.
        assertEquals(true, helper("openStoreReviewController", "https://example.org/review"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/review", link.getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(store);
        helper("openStoreReviewController", "https://example.org/review");
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", flow.getPackage());
        assertEquals("market://details?id=com.champion.cubes", flow.getDataString());
    }
}
