package org.ralnevo.lib;

import android.database.Cursor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import remoteconfig.RemoteConfigManager;

/**
 * A merged lambda class: kind chooses the call. Kind 5 activates remote config: once the active
 * and fetched values have been read (b and c), the fetched ones become active unless there are
 * none or they are not newer than the active ones; its task answers whether they were activated.
 * Kind 4 is Firebase Datatransport's read of the dropped-event rows (log source, reason, count):
 * they go into the map b and the metrics builder c, and the client metrics are returned.
 */
public final class ActivateOrCountDropped implements Continuation, i5.h_2.Function {
    public final int kind; public final Object a; public final Object b; public final Object c;
    public ActivateOrCountDropped(int kind, Object a, Object b, Object c) { this.kind = kind; this.a = a; this.b = b; this.c = c; }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 5: {
                RemoteConfigManager manager = (RemoteConfigManager) a;
                Task activeTask = (Task) b;
                Task fetchedTask = (Task) c;
                ConfigValues fetched = fetchedTask.isSuccessful() ? (ConfigValues) fetchedTask.getResult() : null;
                ConfigValues active = activeTask.isSuccessful() ? (ConfigValues) activeTask.getResult() : null;
                if (fetched == null || (active != null && active.fetchTime >= fetched.fetchTime)) {
                    return Tasks.forResult(false);
                }
                return manager.active.put(fetched).continueWith(put -> put.isSuccessful());
            }
            default:
                throw new IllegalStateException("ActivateOrCountDropped has no call of kind " + kind);
        }
    }

    @Override
    public Object apply(Object input) {
        if (kind != 4) {
            throw new IllegalStateException("ActivateOrCountDropped has no function of kind " + kind);
        }
        Cursor cursor = (Cursor) input;
        Map<String, List<long[]>> bySource = (Map<String, List<long[]>>) b;
        while (cursor.moveToNext()) {
            bySource.computeIfAbsent(cursor.getString(0), source -> new ArrayList<>())
                    .add(new long[] {cursor.getInt(1), cursor.getLong(2)});
        }
        ((List<Object>) ((com.google.firebase.messaging.s_2) c).g).addAll(bySource.entrySet());
        return new e5.a_2(bySource);
    }
}
