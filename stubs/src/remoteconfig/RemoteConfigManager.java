// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, renamed remoteconfig.RemoteConfigManager):
// one per process, needing the default Firebase app. Its three sets of values are kept in memory:
// client holds the in-app defaults (store.defaults reads the same), active the activated values
// (store.active), and defaults, as the app's code names it, the fetched values waiting to be
// activated (fetcher.client).
package remoteconfig;

import config.ConfigFetcher;
import config.ConfigSource;
import config.ConfigStore;

import executors.DirectExecutor;

import firebaseapp.AppInstance;

import java.util.concurrent.Executor;

public final class RemoteConfigManager {
    private static RemoteConfigManager instance;

    public final Executor executor = DirectExecutor.INSTANCE;
    public final ConfigSource client = new ConfigSource();
    public final ConfigSource active = new ConfigSource();
    public final ConfigSource defaults = new ConfigSource();
    public final ConfigStore store = new ConfigStore(active, client);
    public final ConfigFetcher fetcher = new ConfigFetcher(defaults, executor);

    public static synchronized RemoteConfigManager getInstance() {
        AppInstance.getDefault();
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }
}
