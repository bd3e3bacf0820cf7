// Stand-in for Firebase Datatransport's TransportContext (renamed b5.i): backend and priority.
package b5;

public final class i {
    public i(String backendName, int priority) {
    }
}
