/*
 * Four plain enum constants with no fields, methods or logic attached.
 */
package mediation.mobilefuse;

public enum AdapterState {
    IDLE,
    INITIALIZING,
    INITIALIZED,
    FAILED
}
