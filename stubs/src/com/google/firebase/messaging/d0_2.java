// Stand-in for Firebase Cloud Messaging's WithinAppServiceConnection binding request (renamed
// d0_2): the task source it completes (b).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class d0_2 {
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
}
