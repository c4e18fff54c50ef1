/*
 * Re-sends an image whose file, thumbnail and caption already exist on disk. These overrides of
 * UploadImageTask's hooks read the stored file and thumbnail paths from the ImageUploadModel
 * instead of creating new images. The processing hooks return those same paths, and
 * processThumbnailImage also fills thumbnailBase64. createUploadTask builds an UploadImageRequest
 * with the model's message, event id and caption and starts the upload at once.
 */
package app.messaging;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.exception.FileSharingException;

import controller.ChatSdkProvider;

import logging.Logger;

import uploadmodels.ImageUploadModel;

import uploads.UploadImageRequest;

public class ReUploadImageTask extends UploadImageTask {

    /**
     * Constructor
     *
     * @param fileUploadRequest An Image file upload request
     */
    public ReUploadImageTask(ImageUploadModel fileUploadRequest, Integer chatIndex) throws FileSharingException {
        super(fileUploadRequest, chatIndex);
        // The caption is copied from the model so later stages use the one that was saved with the
        // image.
        caption = fileUploadRequest.getCaption();

        Logger.instance.debug("ReUploadImageTask" + Thread.currentThread(), "imageTypeExtension = " + uploadModel.getFileTypeExtension() + ", imageContentType = " + uploadModel.getContentType());
    }

    @Override
    public void createUploadTask(String uploadUrl, String objectId) {
        uploadRequest = new UploadImageRequest(ChatSdkProvider.getInstance().getSdk(), uploadModel.getBrandId(),
                uploadModel.getTargetId(),
                uploadModel.getContentType(),
                uploadUrl, objectId,
                uploadModel.getFileTypeExtension(), ((ImageUploadModel) uploadModel).getMessage(), uploadModel.getEventId(),
                ((ImageUploadModel) uploadModel).getCaption());
        startUpload();
    }

    @NonNull
    @Override
    public Bitmap createOriginalBitmap(int targetWidth, boolean isVideo) {

        // The bitmap is loaded from the model's file path. targetWidth and isVideo play no part in
        // the result.
        Bitmap bmp = ImageUtils.i(uploadModel.getFilePath());
        Logger.instance.debug("ReUploadImageTask" + Thread.currentThread(), "originalBitmap size (w, h): " + bmp.getWidth() + ", " + bmp.getHeight());
        return bmp;
    }

    @NonNull
    @Override
    public Bitmap createScaledBitmap(int targetWidth, boolean isVideo) {
        // The stored thumbnail is reused rather than scaled again.
        return ImageUtils.i(((ImageUploadModel) uploadModel).getThumbnailPath());
    }

    @NonNull
    @Override
    public String processImage(Bitmap bm) {
        // The bitmap is saved with the model's file extension, and the model's existing file path
        // is returned.
        saveImage(bm, uploadModel.getFileTypeExtension());
        return uploadModel.getFilePath();
    }

    @NonNull
    @Override
    public String processThumbnailImage(Bitmap thumbnailImage) {
        // When l returns null, the method returns null and thumbnailBase64 keeps its earlier
        // value.
        byte[] jpegByteArray = ImageUtils.l(thumbnailImage, 100, uploadModel.getFileTypeExtension());

        if (jpegByteArray == null) {
            return null;
        }

        thumbnailBase64 = ImageUtils.c(jpegByteArray);

        Logger.instance.debug("ReUploadImageTask" + Thread.currentThread(), "processThumbnailImage: Thumbnail Base64: " + thumbnailBase64);

        // The stored thumbnail path is returned rather than a new file.
        return ((ImageUploadModel) uploadModel).getThumbnailPath();
    }
}
