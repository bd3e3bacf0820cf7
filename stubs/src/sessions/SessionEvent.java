// Stand-in for Firebase Sessions' SessionEvent (renamed): the session it reports.
package sessions;

public final class SessionEvent {
}
