// Stand-in for the Facebook SDK's DeviceAuthDialog: e(dialog, view) is its cancel handler; it logs the call.
package com.facebook.login;

import android.util.Log;

public final class DeviceAuthDialog {
    public static void e(DeviceAuthDialog dialog, android.view.View view) {
        Log.d("Facebook", "DeviceAuthDialog.e " + view);
    }
}
