// Stand-in for Firebase's LibraryVersion (renamed): an SDK name and its version.
package versions;

public final class SdkVersionInfo {
    public final String libraryName;
    public final String version;

    public SdkVersionInfo(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
