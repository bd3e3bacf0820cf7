// Stand-in for Firebase Datatransport's TransportContext (renamed b5.i): backend and priority.
package b5;

public final class i {
    public final String backendName;
    public final int priority;

    public i(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
