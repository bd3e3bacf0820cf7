// Stand-in for Play Core's InstallState: the state of an app update's download and install.
package com.google.android.play.core.install;

public abstract class InstallState {
}
