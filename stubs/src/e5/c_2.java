// Stand-in for Firebase Datatransport's LogEventDropped.Reason (renamed e5.c_2).
package e5;

public enum c_2 {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD
}
