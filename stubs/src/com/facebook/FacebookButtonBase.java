// Stand-in for the Facebook SDK's FacebookButtonBase: a(button, view) is its click handler; it logs the call.
package com.facebook;

import android.util.Log;

public final class FacebookButtonBase {
    public static void a(FacebookButtonBase button, android.view.View view) {
        Log.d("Facebook", "FacebookButtonBase.a " + view);
    }
}
