// Stand-in for the Facebook SDK's ContextChooseDialog: a(dialog, response) handles the Graph response; it logs the call.
package com.facebook.gamingservices;

import android.util.Log;

public final class ContextChooseDialog {
    public static void a(ContextChooseDialog dialog, com.facebook.GraphResponse response) {
        Log.d("Facebook", "ContextChooseDialog.a " + response);
    }
}
