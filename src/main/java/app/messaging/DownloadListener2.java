package app.messaging;

/**
 * Receives DownloadFileTask events. onFailed passes the task back so callers can identify it.
 */
public interface DownloadListener2 {
    void onReadyToDownload();

    void onFailed(DownloadFileTask task, Throwable exception);

    void onDownloaded(String filePath);
}
