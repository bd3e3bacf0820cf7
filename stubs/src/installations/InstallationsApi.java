// Stand-in for Firebase Installations' FirebaseInstallationsApi (renamed installations.InstallationsApi).
package installations;

public interface InstallationsApi {
}
