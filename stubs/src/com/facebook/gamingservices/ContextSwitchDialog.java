// Stand-in for the Facebook SDK's ContextSwitchDialog: a(dialog, response) handles the Graph response; it logs the call.
package com.facebook.gamingservices;

import android.util.Log;

public final class ContextSwitchDialog {
    public static void a(ContextSwitchDialog dialog, com.facebook.GraphResponse response) {
        Log.d("Facebook", "ContextSwitchDialog.a " + response);
    }
}
