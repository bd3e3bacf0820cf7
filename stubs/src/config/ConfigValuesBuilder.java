// Stand-in for Firebase Remote Config's ConfigContainer.Builder (renamed config.ConfigValuesBuilder).
package config;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigValuesBuilder {
    public JSONObject configs = new JSONObject();
    long fetchTime;

    /** Values of their own: later changes to configs do not reach them. */
    public ConfigValues build() throws JSONException {
        return new ConfigValues(new JSONObject(configs.toString()), fetchTime);
    }
}
