// Stand-in for Firebase's LibraryVersion (renamed): an SDK name and its version.
package versions;

public final class SdkVersionInfo {
    public SdkVersionInfo(String libraryName, String version) {
    }
}
