// Stand-in for the JS side of the cocos2d-x engine: launches AppActivity under Robolectric and plays
// a call script (system property "calls"), one line at a time, printing what comes back. Like the
// engine's GL thread, calls run off the main thread while the main looper keeps running.
//   call <sdk> <command> <json>        ralnevo.callCommand
//   static <class> <method> <json[]>   a public (or package) static method, args converted
//   lifecycle <start|resume|pause|stop|destroy|back>
//   idle [ms]                          runs the main looper and waits for background work
//   server start <apiKey> <hmacKey>    starts the events server (EventsServer); server stop stops it
//   # comment
package engine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallScriptHost {
    public static ActivityController<AppActivity> controller;
    /** After a stop, the system restarts the activity (onRestart, then onStart). */
    private static boolean stopped;

    static {
        // After an ANR restart the app ends its process (AppCrashHandler's System.exit(0)). Here the
        // process is the host's or the tests' JVM, so that exit is refused: it ends the watchdog
        // thread that asked for it instead. Every other exit goes through.
        if (System.getSecurityManager() == null) {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission permission) {
                }

                @Override
                public void checkPermission(java.security.Permission permission, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                        if (frame.getClassName().equals("org.ralnevo.lib.anr_watchdog.watchdog.AppCrashHandler")) {
                            throw new SecurityException("the app's exit after its ANR restart is refused: the host runs on");
                        }
                    }
                }
            });
        }
    }

    /** Launches AppActivity as the system would, from a clean bridge. */
    public static AppActivity launch() {
        ralnevo.plugins.clear();
        ralnevo.nativeViewMap.clear();
        synchronized (NativeEngine.calls) {
            NativeEngine.calls.clear();
        }
        ProcessLifecycleOwner.attach(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        stopped = false;
        return controller.get();
    }

    /** Runs the work on another thread, as the engine does, keeping the main looper running. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        Thread thread = new Thread(task, "engine");
        thread.start();
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            return task.get();
        } catch (java.util.concurrent.ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public static String call(String sdk, String command, String json) throws Exception {
        return offMain(() -> ralnevo.callCommand(sdk, command, json));
    }

    /** Calls a static method by class and method name, converting the JSON args to its parameters. */
    public static Object callStatic(String className, String methodName, JSONArray args) throws Exception {
        Class<?> type = Class.forName(className);
        for (Method method : type.getDeclaredMethods()) {
            if (!method.getName().equals(methodName) || !Modifier.isStatic(method.getModifiers())
                    || method.getParameterCount() != args.length()) {
                continue;
            }
            Class<?>[] kinds = method.getParameterTypes();
            Object[] values = new Object[kinds.length];
            for (int i = 0; i < kinds.length; i++) {
                values[i] = convert(args.isNull(i) ? null : args.get(i), kinds[i]);
            }
            method.setAccessible(true);
            try {
                return offMain(() -> method.invoke(null, values));
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        }
        throw new NoSuchMethodException(className + "." + methodName + " with " + args.length() + " args");
    }

    private static Object convert(Object value, Class<?> kind) {
        if (value == null) {
            return null;
        }
        if (kind == int.class || kind == Integer.class) return ((Number) value).intValue();
        if (kind == long.class || kind == Long.class) return ((Number) value).longValue();
        if (kind == float.class || kind == Float.class) return ((Number) value).floatValue();
        if (kind == double.class || kind == Double.class) return ((Number) value).doubleValue();
        if (kind == boolean.class || kind == Boolean.class) return (Boolean) value;
        if (kind == byte[].class) return value.toString().getBytes(StandardCharsets.UTF_8);
        if (kind == String.class) return value.toString();
        return value;
    }

    /** Runs the main looper for the given time while background work finishes. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void lifecycle(String step) {
        switch (step) {
            case "start": if (stopped) controller.restart(); else controller.start(); stopped = false; break;
            case "resume": controller.resume(); break;
            case "pause": controller.pause(); break;
            case "stop": controller.stop(); stopped = true; break;
            case "destroy": controller.destroy(); break;
            case "back": controller.get().onBackPressed(); break;
            default: throw new IllegalArgumentException("unknown lifecycle step " + step);
        }
    }

    /** Plays one script line and returns what it printed, or null for a blank or comment line. */
    public static String play(String line) throws Exception {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return null;
        }
        String[] words = line.split("\\s+", 4);
        switch (words[0]) {
            case "call":
                return call(words[1], words[2], words.length > 3 ? words[3] : "{}");
            case "static":
                try {
                    Object result = callStatic(words[1], words[2], new JSONArray(words.length > 3 ? words[3] : "[]"));
                    // an array's elements, as a JSON array
                    return result != null && result.getClass().isArray() ? new JSONArray(result).toString() : String.valueOf(result);
                } catch (Exception e) {
                    return "threw " + e;
                }
            case "lifecycle":
                lifecycle(words[1]);
                return "lifecycle " + words[1];
            case "server":
                if (words[1].equals("start")) {
                    EventsServer.start(words[2], words[3]);
                } else {
                    EventsServer.stop();
                }
                return "server " + words[1];
            case "idle":
                idle(words.length > 1 ? Long.parseLong(words[1]) : 0);
                return "idle";
            default:
                throw new IllegalArgumentException("unknown script line: " + line);
        }
    }

    @Test
    public void playScript() throws Exception {
        String script = System.getProperty("calls");
        if (script == null || script.isEmpty() || script.startsWith("${")) {
            throw new IllegalArgumentException("name a call script with -Dcalls=FILE");
        }
        launch();
        for (String line : Files.readAllLines(Paths.get(script))) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                System.out.println("> " + line.trim());
                System.out.println(play(line));
            }
        }
    }
}
