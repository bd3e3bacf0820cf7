// Stand-in for Firebase Sessions' SessionEvent (renamed): the session it reports.
package sessions;

public final class SessionEvent {
    public final String sessionId;

    public SessionEvent(String sessionId) {
        this.sessionId = sessionId;
    }
}
