// Stand-in for Firebase Crashlytics' clock: the system time.
package com.google.firebase.crashlytics.internal.common;

public class SystemCurrentTimeProvider {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
