package org.ralnevo.lib;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigFetcher;
import config.ConfigValues;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Remote config fetch step: given the cached fetched values, it keeps them while they are younger
 * than the expiration (in seconds), else fetches anew with the given headers.
 */
public final class CachedConfigFetch implements Continuation<ConfigValues, Task<ConfigValues>> {
    private final ConfigFetcher fetcher;
    private final long expiration;
    private final Map<String, String> headers;

    public CachedConfigFetch(ConfigFetcher fetcher, long expiration, Map<String, String> headers) {
        this.fetcher = fetcher;
        this.expiration = expiration;
        this.headers = headers;
    }

    @Override
    public Task<ConfigValues> then(Task<ConfigValues> cached) {
        ConfigValues last = cached.isSuccessful() ? cached.getResult() : null;
        if (last != null && System.currentTimeMillis() - last.fetchTime < TimeUnit.SECONDS.toMillis(expiration)) {
            return Tasks.forResult(last);
        }
        return fetcher.fetch(headers);
    }
}
