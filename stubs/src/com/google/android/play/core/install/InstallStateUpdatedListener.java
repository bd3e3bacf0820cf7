// Stand-in for Play Core's InstallStateUpdatedListener, non-generic: the state arrives as Object.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(Object state);
}
