// Stand-in for the cocos2d-x engine's native side (the JNI methods that the game's .so implements).
// Robolectric instruments the packages listed in robolectric.properties, and this shadow receives
// their native calls: each is printed and kept in order for tests.
package engine;

import java.util.ArrayList;
import java.util.List;

import org.ralnevo.lib.core.ralnevo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ralnevo.class)
public class NativeEngine {
    public static final List<String> calls = new ArrayList<>();

    public static void record(String line) {
        synchronized (calls) {
            calls.add(line);
        }
        System.out.println(line);
    }

    /** The recorded lines that start with the prefix, in order. */
    public static List<String> recorded(String prefix) {
        List<String> found = new ArrayList<>();
        synchronized (calls) {
            for (String line : calls) {
                if (line.startsWith(prefix)) {
                    found.add(line);
                }
            }
        }
        return found;
    }

    @Implementation
    protected static void nativeRaiseRalneVoEvent(String sdkName, String event, String message) {
        record("event " + sdkName + " " + event + " " + message);
    }

    @Implementation
    protected static void dispatchAppEvent(String event) {
        record("native dispatchAppEvent " + event);
    }

    @Implementation
    protected static void performRalnevoActionOnCocosThread(String sdkName, String action, String message) {
        record("native performRalnevoActionOnCocosThread " + sdkName + " " + action + " " + message);
    }
}
