// Stand-in for the Facebook SDK's ContextCreateDialog: b(dialog, response) handles the Graph response; it logs the call.
package com.facebook.gamingservices;

import android.util.Log;

public final class ContextCreateDialog {
    public static void b(ContextCreateDialog dialog, com.facebook.GraphResponse response) {
        Log.d("Facebook", "ContextCreateDialog.b " + response);
    }
}
