/*
 * Enumerates three orientation states: unknown, portrait and landscape.
 */
package app.host;

public enum ScreenOrientation {
    UNKNOWN,
    PORTRAIT,
    LANDSCAPE;
}
