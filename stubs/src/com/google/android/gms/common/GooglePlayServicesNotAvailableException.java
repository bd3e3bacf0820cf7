// Stand-in for Google Play services basement's exception (ships only as an AAR): Play services are
// missing on the device.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
