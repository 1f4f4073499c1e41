/*
 * Contract to download an APK, report its local path or an error, and install it.
 */
package sdk.proxy.protocol;

public interface DownloadToolProtocol {
    void downloadApk(String downloadUrl, LoadFileListener listener);

    void installApk(String filepath);

    interface LoadFileListener {
        void loadComplete(String path);

        void loadError(String msg);
    }
}
