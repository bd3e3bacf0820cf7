// Stand-in for Google Play services basement's exception (ships only as an AAR): Play services are
// present but need an update or repair.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
