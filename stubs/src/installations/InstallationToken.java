// Stand-in for Firebase Installations' InstallationTokenResult (renamed installations.InstallationToken).
package installations;

public final class InstallationToken {
    public final String token;

    InstallationToken(String token) {
        this.token = token;
    }
}
