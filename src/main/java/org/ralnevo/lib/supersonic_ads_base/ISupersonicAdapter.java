/*
 * Lifecycle hooks an implementing adapter must handle: start, resume, pause, stop, destroy.
 */
package org.ralnevo.lib.supersonic_ads_base;

public abstract interface ISupersonicAdapter {
    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
