/*
 * Bridges remote configuration to the ralnevo plugin system: callCommand maps command names to
 * setting defaults, fetching, activating and reading values, and writes read results into the
 * caller's data object. Every command goes through the single RemoteConfigManager instance and its
 * ConfigStore, which holds an active source and a defaults source. Reads try the active source,
 * then the defaults, then fall back to false, 0 or an empty string after ConfigStore.logMissing;
 * only values found in the active source are passed to cacheValue. Fetch outcomes are reported
 * later as firebase_remote_config events, while defaults and activation run asynchronously without
 * one.
 */
package org.ralnevo.lib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import executors.DirectExecutor;
import continuations.ConfigStoredContinuation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

import remoteconfig.RemoteConfigManager;

import config.ConfigFetcher;
import config.ConfigSource;
import config.ConfigStore;
import config.ConfigValues;
import config.ConfigValuesBuilder;

/**
 * ralnevo_FirebaseRemoteConfig is a class with interfaces to bridge firebase remote config plugin
 * with ralnevo.
 */
public class ralnevo_FirebaseRemoteConfig implements ralnevo_plugin {
    /**
     * Gets a boolean from the values in this object.
     * If the mapping doesn't exist or isn't a boolean, returns false
     * instead.
     *
     * @param key name of parameter
     * @return result
     */
    public static boolean readBoolean(String key) {
        ConfigStore store = RemoteConfigManager.getInstance().store;

        Pattern truePattern = ConfigStore.truePattern;
        Pattern falsePattern = ConfigStore.falsePattern;

        ConfigSource activeSource = store.active;
        String activeString = ConfigStore.getString(activeSource, key);
        //FirebaseRemoteConfig takes the value from the active fetched configuration settings (if any)
        if (activeString != null) {
            // The active string is checked against ConfigStore's true and false patterns; a string
            // matching neither falls through to the defaults rather than returning false.
            if (truePattern.matcher(activeString).matches()) {
                // Only a boolean read from the active source is recorded with cacheValue; default
                // hits below are not.
                store.cacheValue(key, ConfigStore.getValues(activeSource));
                return true;
            } else if (falsePattern.matcher(activeString).matches()) {
                store.cacheValue(key, ConfigStore.getValues(activeSource));
                return false;
            }
        }

        String defaultString = ConfigStore.getString(store.defaults, key);
        //FirebaseRemoteConfig takes the value from the local defaults set in the app (if any)
        if (defaultString != null) {
            if (truePattern.matcher(defaultString).matches()) {
                return true;
            } else if (falsePattern.matcher(defaultString).matches()) {
                return false;
            }
        }

        //no boolean value found: log it and fall back to false
        ConfigStore.logMissing(key, "Boolean");
        return false;
    }

    /**
     * Sets the Remote Config in-app defaults from the given values.
     *
     * @param params default values
     */
    public static void setDefaults(JSONObject params) {
        // Keys whose value cannot be read are skipped, so one bad entry does not stop the rest.
        Map<String, Object> trans_map = new HashMap<String, Object>();
        java.util.Iterator<String> itr = params.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            try {
                Object param = params.get(key);
                trans_map.put(key, param);
            } catch (JSONException e) {
                continue;
            }
        }

        RemoteConfigManager manager = RemoteConfigManager.getInstance();

        HashMap<String, String> defaultsMap = new HashMap<>();
        // Every value is stored as its string form: numbers and booleans through toString, nested
        // JSON as its JSON text, and a byte array decoded with the platform default charset.
        for (Map.Entry<String, Object> defaultEntry : trans_map.entrySet()) {
            Object value = defaultEntry.getValue();
            if (value instanceof byte[]) {
                defaultsMap.put(defaultEntry.getKey(), new String((byte[]) value));
            } else {
                defaultsMap.put(defaultEntry.getKey(), defaultEntry.getValue().toString());
            }
        }
        ConfigValues defaultValues;
        try {
            ConfigValuesBuilder builder = ConfigValues.builder();
            builder.configs = new JSONObject(defaultsMap);
            defaultValues = builder.build();
        } catch (JSONException e) {
            // If building fails the error is logged and nothing is stored.
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            return;
        }

        // put hands back a Task, and setDefaults returns without waiting for it or for the
        // continuation that follows on success.
        Task defaultStoreUpdate = manager.client.put(defaultValues);

        defaultStoreUpdate.onSuccessTask(DirectExecutor.INSTANCE, new ConfigStoredContinuation(13));
    }

    /**
     * Perform fetch
     *
     * @param expiration cache expiration
     */
    public final void fetch(long expiration) {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        ConfigFetcher fetcher = manager.fetcher;

        // The fetcher's headers are copied so the fetch type header is added for this request
        // only, leaving the shared map unchanged.
        HashMap<String, String> fetchHeaders = new HashMap<>(fetcher.headers);
        fetchHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");

        // The stored config is read first, then CachedConfigFetch runs on the fetcher's executor
        // with the expiration and headers; ConfigStoredContinuation follows only if that step
        // succeeds, otherwise fetchTask fails with its exception.
        Task fetchTask = fetcher.client.get()
                .continueWithTask(
                        fetcher.executor,
                        new CachedConfigFetch(
                                fetcher,
                                expiration,
                                fetchHeaders))
                .onSuccessTask(
                        DirectExecutor.INSTANCE,
                        new ConfigStoredContinuation(14));
        // The outcome becomes an onSuccess or onFailed event under firebase_remote_config, the
        // name getName returns; on failure the exception text goes under error, and data stays
        // empty if there is no exception.
        fetchTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                String fetchStatus = "onFailed";
                JSONObject data = new JSONObject();
                if (task.isSuccessful()) {
                    fetchStatus = "onSuccess";
                } else {
                    Exception exception = task.getException();
                    if (null != exception) {
                        try {
                            data.put("error", exception.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ralnevo.raiseRalneVoEvent("firebase_remote_config", fetchStatus, data);
            }
        });
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void init(Activity activity) {
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String getName() {
        return "firebase_remote_config";
    }

    @Override
    public final void onConncectionStatusChanged(boolean noActiveNetwork) {
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onDestroy() {
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onPause() {
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean onBackPressed() {
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onResume() {
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onStart() {
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onStop() {
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean callCommand(String command, JSONObject params, JSONObject data) {

        try {
            if (command.equals("setDefaults")) {
                // The defaults are expected as an object under params; without it callCommand
                // returns false.
                JSONObject data_params = params.getJSONObject("params");
                setDefaults(data_params);
            } else if (command.equals("fetch")) {
                // getLong throws if expiration_duration is missing or not numeric, which returns
                // false before any fetch starts.
                long expirationDuration = (params.getLong("expiration_duration"));
                fetch(expirationDuration);
            } else if (command.equals("activateFetched")) {
                RemoteConfigManager manager = RemoteConfigManager.getInstance();
                // Both the active and default values are loaded, and whenAllComplete waits for
                // both, even if one fails, before ActivateOrCountDropped runs on the manager's
                // executor; callCommand returns true without waiting for activation.
                Task activatedConfigValuesTask = manager.active.get();
                Task defaultsTask = manager.defaults.get();
                Tasks.whenAllComplete(activatedConfigValuesTask, defaultsTask)
                        .continueWithTask(
                                manager.executor,
                                new ActivateOrCountDropped(5, manager, activatedConfigValuesTask, defaultsTask));
            } else if (command.equals("getBoolean")) {
                String key = params.getString("key");
                data.put("value", readBoolean(key));
            } else if (command.equals("getDouble")) {
                String key = params.getString("key");
                ConfigStore store = RemoteConfigManager.getInstance().store;

                ConfigSource activeSource = store.active;
                // JSONObject.getDouble also parses numeric strings and throws for a missing or
                // non-numeric value, turned into null here. Example: active "abc" with default
                // "1.5" returns 1.5 without caching; a key in neither returns 0.0 and is logged.
                Double result = null;
                ConfigValues activeValues = ConfigStore.getValues(activeSource);
                if (activeValues != null) {
                    try {
                        result = activeValues.configs.getDouble(key);
                    } catch (JSONException e) {
                        result = null;
                    }
                }
                if(result != null) {
                    store.cacheValue(key, ConfigStore.getValues(activeSource));
                } else {
                    ConfigValues defaultValues = ConfigStore.getValues(store.defaults);
                    if (defaultValues != null) {
                        try {
                            result = defaultValues.configs.getDouble(key);
                        } catch (JSONException e) {
                            result = null;
                        }
                    }
                    if(result == null) {
                        result = Double.valueOf(0d);
                        ConfigStore.logMissing(key, "Double");
                    }
                }
                // By this point result is non-null on every path.
                data.put("value", result.doubleValue());
            } else if (command.equals("getLong")) {
                String key = params.getString("key");
                ConfigStore store = RemoteConfigManager.getInstance().store;
                ConfigSource activeSource = store.active;
                Long result = null;
                // Same order as getDouble; getLong truncates fractions, so a stored 2.9 reads as
                // 2.
                ConfigValues activeValues = ConfigStore.getValues(activeSource);
                if (activeValues != null) {
                    try {
                        result = activeValues.configs.getLong(key);
                    } catch (JSONException e) {
                        result = null;
                    }
                }
                if(result != null) {
                    store.cacheValue(key, ConfigStore.getValues(activeSource));
                } else {
                    ConfigValues defaultValues = ConfigStore.getValues(store.defaults);
                    if (defaultValues != null) {
                        try {
                            result = defaultValues.configs.getLong(key);
                        } catch (JSONException e) {
                            result = null;
                        }
                    }
                    if(result == null) {
                        result = Long.valueOf(0);
                        ConfigStore.logMissing(key, "Long");
                    }
                }
                data.put("value", result.longValue());
            } else if (command.equals("getString")) {
                String key = params.getString("key");
                ConfigStore store = RemoteConfigManager.getInstance().store;
                ConfigSource activeSource = store.active;
                // A key in neither the active nor the default source gives an empty string and a
                // log line.
                String result = ConfigStore.getString(activeSource, key);
                if(result != null) {
                    store.cacheValue(key, ConfigStore.getValues(activeSource));
                } else {
                    ConfigSource defaultSource = store.defaults;
                    result = ConfigStore.getString(defaultSource, key);
                    if(result == null) {
                        result = "";
                        ConfigStore.logMissing(key, "String");
                    }
                }
                data.put("value", result);
            } else if (command.equals("getKeysByPrefix")) {
                String prefix = params.getString("prefix");
                ConfigStore store = RemoteConfigManager.getInstance().store;
                if (prefix == null) {
                    prefix = "";
                }

                // A TreeSet merges the keys of both sources, sorted and without repeats: with
                // active a1 and b, defaults a1 and a2, prefix a gives [a1, a2].
                Set<String> keys = new TreeSet<>();
                ConfigValues activeValues = ConfigStore.getValues(store.active);
                if (activeValues != null) {
                    keys.addAll(ConfigStore.keysWithPrefix(prefix, activeValues));
                }

                ConfigValues defaultValues = ConfigStore.getValues(store.defaults);
                if (defaultValues != null) {
                    keys.addAll(ConfigStore.keysWithPrefix(prefix, defaultValues));
                }
                data.put("keys", new JSONArray(keys));
            }
            // A command name matching none of the branches also reaches here and returns true with
            // data untouched.
            return true;

        } catch (JSONException e) {
            // A missing parameter or unreadable value returns false; the read commands fail before
            // writing anything to data.
            e.printStackTrace();
        }
        return false;
    }
}
