// Stand-in for Google Mobile Ads custom events (com.google.android.gms.ads.mediation.customevent):
// a network's ad loader that Google Mobile Ads drives.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}
