// Stand-in for Google Mobile Ads' SignalCallbacks (the member called).
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);
}
