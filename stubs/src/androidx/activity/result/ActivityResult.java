// Stand-in for AndroidX Activity's ActivityResult: result code and data.
package androidx.activity.result;

public final class ActivityResult {
}
