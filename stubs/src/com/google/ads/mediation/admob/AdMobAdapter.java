// Stand-in for Google Mobile Ads' own adapter (com.google.ads.mediation.admob.AdMobAdapter): the
// class that AdMob's network extras and responses are keyed by.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
