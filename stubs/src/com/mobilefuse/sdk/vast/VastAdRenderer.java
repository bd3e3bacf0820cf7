// Stand-in for the MobileFuse SDK's VastAdRenderer: a is one of its lambdas (Unit); it logs the call.
package com.mobilefuse.sdk.vast;

import android.util.Log;

import kotlin.Unit;

public class VastAdRenderer {
    public static Object a(VastAdRenderer renderer) {
        Log.d("MobileFuse", "VastAdRenderer.a");
        return Unit.INSTANCE;
    }
}
