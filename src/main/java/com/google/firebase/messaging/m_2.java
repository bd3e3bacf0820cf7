package com.google.firebase.messaging;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigValues;

import remoteconfig.RemoteConfigManager;

/**
 * A merged lambda class: kind chooses the call. Kind 5 activates remote config: once the active
 * and fetched values have been read (b and c), the fetched ones become active unless there are
 * none or they are not newer than the active ones; its task answers whether they were activated.
 */
public final class m_2 implements Continuation {
    public final int kind; public final Object a; public final Object b; public final Object c;
    public m_2(int kind, Object a, Object b, Object c) { this.kind = kind; this.a = a; this.b = b; this.c = c; }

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
                throw new IllegalStateException("m_2 has no call of kind " + kind);
        }
    }
}
