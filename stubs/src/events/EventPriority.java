// Stand-in for Firebase Datatransport's Priority (renamed).
package events;

public enum EventPriority {
    DEFAULT
}
