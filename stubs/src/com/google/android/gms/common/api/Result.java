// Stand-in for Google Play services' com.google.android.gms.common.api.Result (an AAR): the result
// of an API call, here only a type.
package com.google.android.gms.common.api;

public interface Result {
}
