package app.messaging;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.callback.LoadCallback;
import app.request.SendFileRequest;

import callbacks.UrlCallback;
import callbacks.UrlResponse;

import com.evdedex.infra.Infra;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.exception.FileSharingException;
import com.evdedex.messaging.model.MessagingChatMessage;

import controller.ChatSdkProvider;

import events.EventBus;

import files.FileUploadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.Logger;

import requests.GenerateUploadUrlRequest;

import uploadmodels.ImageUploadModel;

import uploads.UploadImageRequest;

/**
 * Uploads a picture that the consumer shares: the picture is scaled and saved with a thumbnail
 * (Base64), an upload URL is asked for on the brand's socket, the file is put to the file storage
 * there and then published to the conversation (UploadImageRequest). A failure marks the file
 * message failed and tells the listener.
 */
public class UploadImageTask {

    public static final int MAX_IMAGE_WIDTH = 1600;
    public static final int THUMBNAIL_WIDTH = 100;

    public FileUploadRequest uploadModel;
    public Integer chatIndex;
    public String caption;
    public String thumbnailBase64;
    public String imagePath;
    public UploadImageRequest uploadRequest;
    public UploadListener listener;

    /**
     * @param fileUploadRequest An Image file upload request
     * @throws FileSharingException when the model's picture is not a file that can be read
     */
    public UploadImageTask(ImageUploadModel fileUploadRequest, Integer chatIndex) throws FileSharingException {
        if (!new File(fileUploadRequest.getFilePath()).canRead()) {
            throw new FileSharingException("No picture at " + fileUploadRequest.getFilePath());
        }
        this.uploadModel = fileUploadRequest;
        this.chatIndex = chatIndex;
        caption = fileUploadRequest.getCaption();
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /** Makes the picture and its thumbnail ready, then asks the brand's socket for an upload URL. */
    public void start() {
        try {
            imagePath = processImage(createOriginalBitmap(MAX_IMAGE_WIDTH, false));
            processThumbnailImage(createScaledBitmap(THUMBNAIL_WIDTH, false));
        } catch (RuntimeException e) {
            onUploadFailed(e);
            return;
        }
        File image = new File(imagePath);
        EventBus.getInstance().post(new GenerateUploadUrlRequest(ChatSdkProvider.getInstance().getSdk(), uploadModel.getBrandId(),
                image.length(), uploadModel.getFileTypeExtension(), new UrlCallback() {
            @Override
            public void onUrlReady(UrlResponse urlResponse) {
                String domain = ChatSdkProvider.getInstance().getSdk().accounts.getServiceDomain(uploadModel.getBrandId(), "fileSharing");
                if (domain == null) {
                    onUploadFailed(new Exception("no file-sharing service for " + uploadModel.getBrandId()));
                    return;
                }
                Uri.Builder url = Uri.parse(domain.contains("://") ? domain : "https://" + domain).buildUpon().encodedPath(urlResponse.path);
                urlResponse.urlParams.appendParams(url);
                createUploadTask(url.build().toString(), urlResponse.path);
            }

            @Override
            public void onError(String errorMessage) {
                onUploadFailed(new Exception("failed to generate upload url. " + errorMessage));
            }
        }));
    }

    /** Builds the request that puts the picture to [uploadUrl] as the object [objectId], and starts it. */
    public void createUploadTask(String uploadUrl, String objectId) {
        ImageUploadModel model = (ImageUploadModel) uploadModel;
        uploadRequest = new UploadImageRequest(ChatSdkProvider.getInstance().getSdk(), uploadModel.getBrandId(),
                uploadModel.getTargetId(),
                uploadModel.getContentType(),
                uploadUrl, objectId,
                uploadModel.getFileTypeExtension(), model.getMessage(), uploadModel.getEventId(),
                caption);
        startUpload();
    }

    public void startUpload() {
        Logger.instance.debug("UploadImageTask" + Thread.currentThread(), "startUpload: " + imagePath);
        uploadRequest.execute(new File(imagePath), new LoadCallback<SendFileRequest, Exception>() {
            @Override
            public void onSuccess(SendFileRequest request) {
                if (listener != null) {
                    listener.onUploadSucceeded(uploadModel);
                }
            }

            @Override
            public void onError(Exception exception) {
                onUploadFailed(exception);
            }
        });
    }

    /** The picture, scaled down to [targetWidth] when it is wider. */
    @NonNull
    public Bitmap createOriginalBitmap(int targetWidth, boolean isVideo) {
        return scale(ImageUtils.i(uploadModel.getFilePath()), targetWidth);
    }

    /** The thumbnail: the picture scaled to [targetWidth]. */
    @NonNull
    public Bitmap createScaledBitmap(int targetWidth, boolean isVideo) {
        return scale(ImageUtils.i(uploadModel.getFilePath()), targetWidth);
    }

    private Bitmap scale(Bitmap bm, int targetWidth) {
        if (bm == null) {
            throw new IllegalStateException("Not a picture: " + uploadModel.getFilePath());
        }
        if (bm.getWidth() <= targetWidth) {
            return bm;
        }
        return Bitmap.createScaledBitmap(bm, targetWidth, Math.max(1, bm.getHeight() * targetWidth / bm.getWidth()), true);
    }

    /** Saves the picture to upload and returns its path. */
    @NonNull
    public String processImage(Bitmap bm) {
        return saveImage(bm, uploadModel.getFileTypeExtension());
    }

    /** Keeps the thumbnail as Base64 and saves it; returns its path, or null when it can't be compressed. */
    public String processThumbnailImage(Bitmap thumbnailImage) {
        byte[] bytes = ImageUtils.l(thumbnailImage, 100, uploadModel.getFileTypeExtension());
        if (bytes == null) {
            return null;
        }
        thumbnailBase64 = ImageUtils.c(bytes);
        return saveImage(thumbnailImage, uploadModel.getFileTypeExtension());
    }

    /** Writes [bm] as a new file of [extension] under the app's images folder and returns its path. */
    public String saveImage(Bitmap bm, String extension) {
        byte[] bytes = ImageUtils.l(bm, 90, extension);
        File dir = new File(Infra.instance.getContext().getFilesDir(), "images");
        File file = new File(dir, System.nanoTime() + "." + extension);
        if (bytes == null || !(dir.isDirectory() || dir.mkdirs())) {
            throw new IllegalStateException("Can't save the picture as " + extension);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getPath();
    }

    public final void onUploadFailed(Throwable e) {
        Logger.instance.error("UploadImageTask", "onUploadFailed. ", e);
        ChatSdkProvider.getInstance().getSdk().messages.updateMessageState(uploadModel.getEventId(), MessagingChatMessage.MessageState.ERROR);
        if (listener != null) {
            listener.onUploadFailed(uploadModel, e);
        }
    }
}
