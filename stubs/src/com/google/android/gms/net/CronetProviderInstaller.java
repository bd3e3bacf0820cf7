// Stand-in for Google Play services' Cronet provider installer: there are no Play services here,
// so the install task fails with that reason.
package com.google.android.gms.net;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CronetProviderInstaller {
    public static Task<Void> installProvider(Context context) {
        return Tasks.forException(new IllegalStateException("Google Play services are not available"));
    }
}
