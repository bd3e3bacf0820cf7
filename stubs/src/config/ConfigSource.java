// Stand-in for Firebase Remote Config's ConfigCacheClient (renamed config.ConfigSource): one set of
// values (defaults, fetched or active), kept in memory.
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigSource {
    private ConfigValues values;

    public synchronized Task<ConfigValues> get() {
        return Tasks.forResult(values);
    }

    public synchronized Task<ConfigValues> put(ConfigValues values) {
        this.values = values;
        return Tasks.forResult(values);
    }

    synchronized ConfigValues values() {
        return values;
    }
}
