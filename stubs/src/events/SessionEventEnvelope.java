// Stand-in for Firebase Datatransport's Event (renamed): a payload with its priority.
package events;

import sessions.SessionEvent;

public final class SessionEventEnvelope {
    public SessionEventEnvelope(SessionEvent payload, EventPriority priority) {
    }
}
