// Stand-in for Firebase Remote Config's ConfigGetParameterHandler (renamed config.ConfigStore): reads
// a key from the active values or the in-app defaults.
package config;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.regex.Pattern;

public final class ConfigStore {
    /** Strings read as true and as false; the empty string is false. */
    public static final Pattern truePattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern falsePattern = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final ConfigSource active;
    public final ConfigSource defaults;

    public ConfigStore(ConfigSource active, ConfigSource defaults) {
        this.active = active;
        this.defaults = defaults;
    }

    /** The source's value of the key, or null when the source has no values or not this key. */
    public static String getString(ConfigSource source, String key) {
        ConfigValues values = source.values();
        return values == null || !values.configs.has(key) ? null : values.configs.optString(key);
    }

    public static ConfigValues getValues(ConfigSource source) {
        return source.values();
    }

    public static void logMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    public static Collection<String> keysWithPrefix(String prefix, ConfigValues values) {
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = values.configs.keys(); it.hasNext();) {
            String key = it.next();
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** Called with each value read from the active values; no listener waits for them in this app. */
    public void cacheValue(String key, ConfigValues values) {
        Log.v("FirebaseRemoteConfig", "Read active value of '" + key + "' fetched at " + values.fetchTime);
    }
}
