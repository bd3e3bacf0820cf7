// Stand-in for Play Core's AppUpdateManager; l6.e_2 implements it.
package com.google.android.play.core.appupdate;

public interface AppUpdateManager {
}
