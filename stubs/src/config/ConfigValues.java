// Stand-in for Firebase Remote Config's ConfigContainer (renamed config.ConfigValues): a set of
// values, as strings in configs, and the time they were fetched (0 for in-app defaults).
package config;

import org.json.JSONObject;

public final class ConfigValues {
    public final JSONObject configs;
    public final long fetchTime;

    ConfigValues(JSONObject configs, long fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    public static ConfigValuesBuilder builder() {
        return new ConfigValuesBuilder();
    }
}
