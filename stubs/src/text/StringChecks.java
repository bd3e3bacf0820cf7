// Stand-in for an SDK's renamed string check: true for a string with a non-blank character.
package text;

public final class StringChecks {
    public static boolean hasContent(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
