/*
 * Callbacks a DownloadFileTask uses to report that it may start, that it failed, or that it
 * finished with a file path.
 */
package app.messaging;

public interface DownloadFileListener {
    void onReadyToDownload();

    void onFailed(DownloadFileTask task, Throwable exception);

    void onDownloaded(String filePath);
}
