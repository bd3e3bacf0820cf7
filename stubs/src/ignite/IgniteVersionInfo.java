// Stand-in for the Ignite SDK's parsed version (renamed): whether GET_PROPERTY is supported and
// the version string.
package ignite;

public final class IgniteVersionInfo {
    public IgniteVersionInfo(boolean supportsGetProperty, String version) {
    }
}
