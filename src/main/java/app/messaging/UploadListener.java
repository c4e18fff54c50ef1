/*
 * Receives the outcome of a file upload: success or failure for the request, or cancellation.
 */
package app.messaging;

import files.FileUploadRequest;

public interface UploadListener {
    void onUploadSucceeded(FileUploadRequest fileMessage);
    void onUploadFailed(FileUploadRequest fileMessage, Throwable e);
    void onUploadCancelled();
}
