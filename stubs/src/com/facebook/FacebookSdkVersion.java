// Stand-in for the Facebook SDK's version constant (com.facebook.FacebookSdkVersion).
package com.facebook;

public final class FacebookSdkVersion {
    public static final String BUILD = "stand-in";
}
