package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigValues;

/**
 * A merged lambda class: kind chooses the call. Kinds 13 (remote config defaults stored) and 14
 * (remote config fetched) end the chain: their task completes with null once the values are in.
 */
public final class ConfigStoredContinuation implements SuccessContinuation<ConfigValues, Void> {
    public final int kind;
    public ConfigStoredContinuation(int kind) { this.kind = kind; }

    @Override
    public Task<Void> then(ConfigValues values) {
        switch (kind) {
            case 13:
            case 14:
                return Tasks.forResult(null);
            default:
                throw new IllegalStateException("ConfigStoredContinuation has no call of kind " + kind);
        }
    }
}
