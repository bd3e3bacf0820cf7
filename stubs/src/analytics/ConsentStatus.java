// Stand-in for Firebase Analytics' FirebaseAnalytics.ConsentStatus (renamed analytics.ConsentStatus).
package analytics;

public enum ConsentStatus {
    GRANTED, DENIED
}
