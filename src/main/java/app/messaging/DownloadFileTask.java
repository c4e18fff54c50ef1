/*
 * Downloads one shared file through a series of persisted load statuses. onConnectionAvailable
 * moves a NOT_STARTED task to PROCESSING and tells the listener it may start. requestUrl then gets
 * a download URL either from the server or from the stored swift path. downloadFromSwift fetches
 * the bytes, the subclass's writeFile stores them, and the local path is saved before COMPLETED is
 * set. Every transition goes through setLoadStatus, which saves the status on the file row and
 * then refreshes the file message, and after FAILED any late callback stops early through
 * hasFailed.
 */
package app.messaging;

import android.net.Uri;

import callbacks.UrlCallback;
import callbacks.UrlResponse;

import com.evdedex.infra.database.tables.FilesTable;

import controller.ChatSdkProvider;

import conversation.response.TempUrlParams;

import events.EventBus;

import files.DownloadFileRequest;

import app.callback.LoadCallback;

import logging.Logger;

import requests.GenerateUrlRequest;

import swift.DownloadUrlRequest;
import swift.SwiftDownloadRequest;

public abstract class DownloadFileTask {

    public DownloadFileRequest fileRequest;
    /**
     * Only this initial state lets onConnectionAvailable start the task.
     */
    public FilesTable.LoadStatus loadStatus = FilesTable.LoadStatus.NOT_STARTED;
    public DownloadFileListener listener;
    /**
     * A value of -1 means there is no file row. setLoadStatus then skips the row update and
     * refreshes only the file message.
     */
    public long fileRowId;
    public String localPath;

    public DownloadFileTask(DownloadFileRequest fileRequest) {
        this.fileRequest = fileRequest;
        fileRowId = fileRequest.getFileRowId();
    }

    public void setListener(DownloadFileListener listener) {
        this.listener = listener;
    }

    /**
     * With a row id, the status is written to the row first and onStatusSaved then refreshes the
     * message, so the message never runs ahead of the row. Without a row id, saveStatus runs right
     * away.
     */
    public void setLoadStatus(FilesTable.LoadStatus loadStatus) {
        this.loadStatus = loadStatus;
        Logger.instance.debug("DownloadFileTask" + Thread.currentThread(), "set file status: " + loadStatus + " mFileRowId = " + fileRowId);
        if (fileRowId != -1) {
            ChatSdkProvider.getInstance().getSdk().files.updateLoadStatus(fileRowId, this.loadStatus, this::onStatusSaved);
        } else {
            saveStatus();
        }
    }

    /**
     * The subclass stores the downloaded bytes and returns the local path. That path is saved on
     * the file row and passed to the listener's onDownloaded.
     */
    public abstract String writeFile(byte[] file);

    public void requestUrl(boolean fromPath) {
        if (fromPath) {
            generateUrlFromPath();
        } else {
            generateUrlFromServer();
        }
    }

    //send request to server and ask for an encodedUrl based on url.
    public final void generateUrlFromServer() {
        // REQUESTING_URL is saved before the request is posted on the event bus.
        setLoadStatus(FilesTable.LoadStatus.REQUESTING_URL);
        Logger.instance.debug("DownloadFileTask" + Thread.currentThread(), "generateUrlRunnable");
        EventBus.getInstance().post(new GenerateUrlRequest(ChatSdkProvider.getInstance().getSdk(), fileRequest.getBrandId(),  fileRequest.getSwiftPath(),new UrlCallback() {
            @Override
            public void onError(String errorMessage) {
                if (hasFailed()) return;
                onDownloadFailed(new Exception("failed to generate url." + errorMessage));
            }

            @Override
            public void onUrlReady(UrlResponse urlResponse) {
                Logger.instance.debug("DownloadFileTask" + Thread.currentThread(), "URL ready!!" + urlResponse.path);
                // The path is stored and saved as the swift path even when the task has already
                // failed. Only the download itself is skipped.
                localPath = urlResponse.path;
                ChatSdkProvider.getInstance().getSdk().files.updateSwiftPath(fileRowId, localPath);

                if (hasFailed()) return;
                downloadFromSwift(urlResponse.urlParams);
            }
        }));
    }

    //send request to server in order to fetch the download encodedUrl.
    public final void generateUrlFromPath() {
        setLoadStatus(FilesTable.LoadStatus.REQUESTING_URL);

        String path = fileRequest.getSwiftPath();

        // An empty path marks the task FAILED and calls the listener's onFailed.
        if (path == null || path.isEmpty()) {
            onDownloadFailed(new Exception("failed to generate url. empty swift path"));
            return;
        }

        // Only the part after the last slash is kept, so "a/b/file.jpg" becomes "file.jpg".
        if (path.contains("/"))
            path = path.substring(path.lastIndexOf("/") + 1);

        new DownloadUrlRequest(
                ChatSdkProvider.getInstance().getSdk(),
                fileRequest.getBrandId(),
                fileRequest.getConversationId(),
                path,
                new LoadCallback<Uri, Exception>() {
                    @Override
                    public void onSuccess(Uri url) {
                        localPath = url.getPath();
                        ChatSdkProvider.getInstance().getSdk().files.updateSwiftPath(fileRowId, localPath);

                        if (hasFailed()) return;
                        TempUrlParams tempUrlParams = new TempUrlParams(url);
                        downloadFromSwift(tempUrlParams);
                    }

                    @Override
                    public void onError(Exception exception) {
                        if (hasFailed()) return;
                        onDownloadFailed(new Exception("failed to generate url. " + exception.toString()));
                    }
                }).execute();
    }

    //Runs downloading task from swift
    public final void downloadFromSwift(final TempUrlParams tempUrlParams) {
        Logger.instance.debug("DownloadFileTask" + Thread.currentThread(), "Downloading from swift..");
        setLoadStatus(FilesTable.LoadStatus.DOWNLOADING);

        new SwiftDownloadRequest(fileRequest.getDomain(),
                localPath,
                tempUrlParams,
                fileRequest.getSettings().certificates, new LoadCallback<byte[], Exception>() {
            @Override
            public void onSuccess(byte[] bytes) {
                if (hasFailed()) return;
                Logger.instance.debug("DownloadFileTask" + Thread.currentThread(), "Downloading from swift succeeded! saving file");
                // COMPLETED is set only in the callback of the local-path update, so the row
                // already holds the new path when listeners hear of completion.
                String newLocalPath = writeFile(bytes);
                ChatSdkProvider.getInstance().getSdk().files.updateLocalPath(fileRowId, newLocalPath).setResultCallback(aVoid -> {onDownloadCompleted(newLocalPath); }).execute();
            }

            @Override
            public void onError(Exception exception) {
                if (hasFailed()) return;
                Logger.instance.warn("DownloadFileTask", "failed to Download from swift ", exception);
                onDownloadFailed(exception); }
        }).execute();
    }

    public final void onStatusSaved(Void[] voids) {
        saveStatus();
    }

    public final void saveStatus() {
        ChatSdkProvider.getInstance().getSdk().messages.updateFileMessage(fileRequest.getEventId(), fileRequest.getFileRowId()).execute();
    }

    public void onConnectionAvailable() {
        Logger.instance.debug("DownloadFileTask" + Thread.currentThread(), "onConnectionAvailable");

        // Any other status ignores repeated connection events, so a running or finished download
        // is not restarted. The listener is called without a null check here, so setListener must
        // come first.
        if (this.loadStatus == FilesTable.LoadStatus.NOT_STARTED) {
            setLoadStatus(FilesTable.LoadStatus.PROCESSING);
            listener.onReadyToDownload();
        }
    }

    public void onConnectionUnavailable() {
        // Marks the task FAILED whatever its current status is.
        onDownloadFailed(new Exception("Failed to Download. connection unavailable"));
    }

    public final boolean hasFailed() {
        return this.loadStatus == FilesTable.LoadStatus.FAILED;
    }

    /**
     * FAILED is set before the listener runs, so callbacks that arrive during or after it see
     * hasFailed() as true.
     */
    public final void onDownloadFailed(Throwable e) {
        Logger.instance.error("DownloadFileTask","onDownloadFailed. ",e);
        this.setLoadStatus(FilesTable.LoadStatus.FAILED);
        if (listener != null) {
            listener.onFailed(this, e);
        }
    }

    public final void onDownloadCompleted(String fileUrl) {
        this.setLoadStatus(FilesTable.LoadStatus.COMPLETED);
        if (listener != null) {
            listener.onDownloaded(fileUrl);
        }
    }


}
