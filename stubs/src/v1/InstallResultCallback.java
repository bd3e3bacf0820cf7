// Stand-in for AndroidX ProfileInstaller's DiagnosticsCallback (renamed, non-generic).
package v1;

public interface InstallResultCallback {
    void logCompressedDiagnostic();

    void reportResult(int resultCode, Object exception);
}
