package com.velsavio.framework;

/**
 * Where a queued event runs.
 */
public enum ThreadingContext {
    Main,
    AndroidUi;
}
