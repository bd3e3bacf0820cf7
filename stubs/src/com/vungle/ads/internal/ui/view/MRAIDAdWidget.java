// Stand-in for the Vungle SDK's MRAIDAdWidget: a(widget, view, event) is its touch handler; the touch is not consumed; it logs the call.
package com.vungle.ads.internal.ui.view;

import android.util.Log;

public final class MRAIDAdWidget {
    public static boolean a(MRAIDAdWidget widget, android.view.View view, android.view.MotionEvent event) {
        Log.d("Vungle", "MRAIDAdWidget.a " + view + " " + event);
        return false;
    }
}
