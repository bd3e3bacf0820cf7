/*
 * Lets a class take part in the facilitator's activity lifecycle by extending this base and
 * overriding only the callbacks it needs; each of the thirteen ActivityListener methods gets an
 * empty body, so the others do nothing and need no stubs.
 */
package com.velsavio.framework;

import android.content.Intent;
import android.os.Bundle;

/**
 * An ActivityListener that ignores every callback; subclasses override the ones they need.
 */
public abstract class AbstractActivityListener implements ActivityListener {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    /**
     * grantResults[i] is the result for permissions[i]; this base drops both arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
