// Stand-in for Mintegral's SDK (com.mbridge.msdk.out.MBridgeSDKFactory and the SDK it hands out):
// logs the consent status.
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.Log;

public class MBridgeSDKFactory {
    private static final MBridgeSDK sdk = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return sdk;
    }

    public static class MBridgeSDK {
        public void setConsentStatus(Context context, int status) {
            Log.d("MBridgeSDK", "consent status " + status);
        }
    }
}
