// Stand-in for the MobileFuse SDK's ad controller: the two media-type callbacks the app's merged
// lambda WrapperCallbackOneArg hands on (modes 3 and default). They are logged.
package com.mobilefuse.sdk;

import android.util.Log;

import com.mobilefuse.sdk.network.model.AdmMediaType;

import kotlin.Unit;

public class AdController {
    public static Object d(AdmMediaType type) {
        Log.i("MobileFuse", "AdController.d " + type);
        return Unit.INSTANCE;
    }

    public static Object b(AdmMediaType type) {
        Log.i("MobileFuse", "AdController.b " + type);
        return Unit.INSTANCE;
    }
}
