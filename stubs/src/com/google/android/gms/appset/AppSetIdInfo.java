// Stand-in for Google Play services' AppSetIdInfo: the app set id and its scope.
package com.google.android.gms.appset;

public final class AppSetIdInfo {
}
