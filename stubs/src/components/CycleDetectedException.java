// Stand-in for Firebase Components' DependencyCycleException (renamed).
package components;

public final class CycleDetectedException extends RuntimeException {
    public CycleDetectedException(String message) {
        super(message);
    }
}
