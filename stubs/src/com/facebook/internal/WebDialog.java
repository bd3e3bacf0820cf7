// Stand-in for the Facebook SDK's WebDialog: c(dialog, view) is its close-button handler; it logs the call.
package com.facebook.internal;

import android.util.Log;

public final class WebDialog {
    public static void c(WebDialog dialog, android.view.View view) {
        Log.d("Facebook", "WebDialog.c " + view);
    }
}
