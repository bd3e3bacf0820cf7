// Stand-in for the Facebook SDK's ToolTipPopup: a(popup, view) is its dismiss handler; it logs the call.
package com.facebook.login.widget;

import android.util.Log;

public final class ToolTipPopup {
    public static void a(ToolTipPopup popup, android.view.View view) {
        Log.d("Facebook", "ToolTipPopup.a " + view);
    }
}
