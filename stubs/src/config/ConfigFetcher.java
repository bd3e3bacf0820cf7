// Stand-in for Firebase Remote Config's ConfigFetchHandler (renamed config.ConfigFetcher): fetches
// the project's template from the backend, here the in-memory map backend (empty unless a caller
// publishes values into it), and keeps the fetched values in client.
package config;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFetcher {
    /** Custom headers sent with every fetch. */
    public final Map<String, String> headers = new HashMap<>();
    /** The fetched values. */
    public final ConfigSource client;
    public final Executor executor;
    /** The backend's template: parameter name to value. */
    public final Map<String, String> backend = new HashMap<>();

    public ConfigFetcher(ConfigSource client, Executor executor) {
        this.client = client;
        this.executor = executor;
    }

    /** Fetches the backend's values now and keeps them as the fetched values. */
    public Task<ConfigValues> fetch(Map<String, String> requestHeaders) {
        Log.d("FirebaseRemoteConfig", "Fetching with headers " + requestHeaders);
        ConfigValuesBuilder builder = ConfigValues.builder();
        synchronized (backend) {
            builder.configs = new JSONObject(backend);
        }
        builder.fetchTime = System.currentTimeMillis();
        try {
            return client.put(builder.build());
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }
}
