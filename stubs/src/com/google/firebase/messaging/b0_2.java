// Stand-in for Firebase Cloud Messaging's WakeLockHolder (renamed b0_2): a completes the
// intent's wake lock; no wake lock is held here.
package com.google.firebase.messaging;

import android.content.Intent;

public final class b0_2 {
    public static void a(Intent intent) {
        intent.removeExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent");
    }
}
