// Stand-in for the Ignite SDK's parsed version (renamed): whether GET_PROPERTY is supported and
// the version string.
package ignite;

public final class IgniteVersionInfo {
    public final boolean supportsGetProperty;
    public final String version;

    public IgniteVersionInfo(boolean supportsGetProperty, String version) {
        this.supportsGetProperty = supportsGetProperty;
        this.version = version;
    }
}
