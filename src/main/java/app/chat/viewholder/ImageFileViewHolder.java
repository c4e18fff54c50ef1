/*
 * Shows an agent image or file bubble. bindFile first runs applyFileThumbnail on the title, which
 * sets isSupportedFile and thumbnailRes. It then chooses between the preview URL and the local
 * path for drawing into imageView, and passes the load status to downloadHandler. The three
 * handler callbacks overridden here switch its indicator between hidden, download icon and
 * progress. restoreState repeats the same choice using the paths downloadHandler restores from the
 * bundle, and updateAccessibility builds the spoken description from the caption and status.
 */
package app.chat.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage.MessageType;

import app.consumer.MessageItem;
import app.support.PicassoProvider;

import filesharing.FileSharingUtils;

import java.io.File;

import logging.Logger;

import app.messaging.ui.DrawableRes2;
import app.messaging.ui.IdRes;
import app.messaging.ui.StringRes;

public class ImageFileViewHolder extends BaseMessageViewHolder {

    public DownloadHandler downloadHandler;

    public ImageView imageView;

    public ImageView statusImageView;
    public MessageType messageType;

    /**
     * Read only while isSupportedFile is true. For any other file it keeps whatever value an
     * earlier bind set.
     */
    public int thumbnailRes;

    public boolean isSupportedFile;

    public ImageFileViewHolder(final View itemView, MessageType messageType) {
        super(itemView);

        this.messageType = messageType;

        imageView = itemView.findViewById(IdRes.lpui_message_image);
        statusImageView = itemView.findViewById(IdRes.lpui_message_status_image);

        // The callbacks reach the indicator through the downloadHandler field, which is assigned
        // only after this constructor call returns.
        downloadHandler = new DownloadHandler(itemView, messageType) {
            @Override
            public void onFileLoaded() {
                downloadHandler.hideProgress();
                // After loading, the indicator becomes INVISIBLE, so it keeps its space in the
                // layout.
                downloadHandler.captionView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDownloadAvailable() {
                downloadHandler.hideProgress();
                downloadHandler.captionView.setVisibility(View.VISIBLE);
                downloadHandler.captionView.setImageResource(DrawableRes2.lpmessaging_ui_image_download);
            }

            @Override
            public void onDownloading() {
                downloadHandler.captionView.setVisibility(View.VISIBLE);
                downloadHandler.showProgress();
            }
        };
    }

    /**
     * Documents get a type-specific thumbnail, and document types without a case get the
     * broken-image icon. Any other file clears isSupportedFile, so it is drawn from its file
     * instead of a thumbnail.
     */
    private void applyFileThumbnail(String fileName) {
        String extension = fileName.toLowerCase();
        FileSharingType fileSharingType = FileSharingType.k(extension);
        if (FileSharingUtils.isDocument(fileSharingType)) {
            isSupportedFile = true;
            switch (fileSharingType) {
                case DOCX:
                    thumbnailRes = DrawableRes2.lp_docx_thumbnail;
                    break;
                case PDF:
                    thumbnailRes = DrawableRes2.lp_pdf_thumbnail;
                    break;
                case PPTX:
                    thumbnailRes = DrawableRes2.lp_pptx_thumbnail;
                    break;
                case XLSX:
                    thumbnailRes = DrawableRes2.lp_xlsx_thumbnail;
                    break;
                default:
                    thumbnailRes = DrawableRes2.lp_messaging_ui_icon_image_broken;
                    break;
            }
        } else {
            isSupportedFile = false;
        }
    }

    private void loadLocalImage(Uri localImageUri) {
        Resources res = statusImageView.getContext().getResources();
        Resources.Theme theme = statusImageView.getContext().getTheme();

        VectorDrawableCompat placeholderVectorImage = VectorDrawableCompat.create(res, DrawableRes2.lpmessaging_ui_image_light_large, theme);

        // A supported document shows its thumbnail resource and ignores the URI. Otherwise Picasso
        // loads the file at the URI's path, shows the vector placeholder while loading and the
        // broken icon on failure, and crops the result to fill imageView.
        if (isSupportedFile && thumbnailRes != 0) {
            imageView.setImageResource(thumbnailRes);
        } else {
            PicassoProvider
                .getPicasso(itemView.getContext())
                    .load(new File(localImageUri.getPath()))
                    .error(DrawableRes2.lp_messaging_ui_icon_image_broken)
                    .placeholder(placeholderVectorImage)
                    .centerCrop()
                    .fit()
                    .into(imageView);
        }
    }

    /**
     * Same load as loadLocalImage, but without the thumbnail check and without a placeholder.
     */
    private void loadLocalImageNoPlaceholder(Uri imageUri) {
        Logger.INSTANCE.debug("AmsAgentFileViewHolder", statusImageView.hashCode() + " setMessageImageNoPlaceholder: displaying imageUri: " + imageUri.getPath());
        PicassoProvider
            .getPicasso(itemView.getContext())
                .load(new File(imageUri.getPath()))
                .error(DrawableRes2.lp_messaging_ui_icon_image_broken)
                .noPlaceholder()
                .centerCrop()
                .fit()
                .into(imageView);
    }

    @Override
    public void bindContent(String caption, boolean isLink) {
        super.bindContent(caption, isLink);
        // An empty or null caption removes the caption view from the layout.
        boolean isEmptyCaption = TextUtils.isEmpty(caption);
        if (isEmptyCaption) {
            captionView.setVisibility(View.GONE);
        } else {
            captionView.setVisibility(View.VISIBLE);
        }
    }

    public DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    public void setImageClickListener(View.OnClickListener clickListener) {
        if (imageView != null) {
            imageView.setOnClickListener(clickListener);
        }
    }

    public void setImageLongClickListener(View.OnLongClickListener onLongClickListener) {
        if (imageView != null) {
            imageView.setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * applyFileThumbnail must run first, because both load helpers read isSupportedFile and
     * thumbnailRes, and the title must be non-null for toLowerCase. A preview URL takes priority.
     * For example, with an empty previewUrl and localPath "/files/a.jpg" for a non-document, that
     * file is loaded and loadStatus goes through setLoadStatus. With both empty, the status
     * becomes PREVIEW_ERROR and the broken icon is shown.
     */
    public void bindFile(String previewUrl, String localPath, FilesTable.LoadStatus loadStatus, String title) {

        applyFileThumbnail(title);

        if (!TextUtils.isEmpty(previewUrl)) {
            if (isSupportedFile) {
                loadLocalImage(Uri.parse(localPath));
            } else {
                loadLocalImageNoPlaceholder(Uri.parse(previewUrl));
            }
            downloadHandler.setPreviewLoadStatus(loadStatus);
        } else if (!TextUtils.isEmpty(localPath)) {
            loadLocalImage(Uri.parse(localPath));
            downloadHandler.setLoadStatus(loadStatus);
        } else if (TextUtils.isEmpty(localPath)) {
            downloadHandler.setLoadStatus(FilesTable.LoadStatus.PREVIEW_ERROR);
            imageView.setImageResource(DrawableRes2.lp_messaging_ui_icon_image_broken);
        }
    }

    @Override
    public void restoreState(Bundle previousState, MessageItem messageItem) {
        super.restoreState(previousState, messageItem);

        // The handler restores its paths here, before they are read below. The branch then mirrors
        // bindFile but sets no load status.
        downloadHandler.restoreDownloadState(previousState);

        if (!TextUtils.isEmpty(downloadHandler.previewPath)) {
            if (isSupportedFile) {
                loadLocalImage(Uri.parse(downloadHandler.localPath));
            } else {
                loadLocalImageNoPlaceholder(Uri.parse(downloadHandler.previewPath));
            }
        } else if (!TextUtils.isEmpty(downloadHandler.localPath)) {
            loadLocalImage(Uri.parse(downloadHandler.localPath));
        }
        updateAccessibility();
    }

    @Override
    public void clearImage() {
        super.clearImage();
        // Also drops the drawn image, so the view shows nothing until the next load.
        imageView.setImageDrawable(null);
    }

    @Override
    public void updateAccessibility() {
        Context c = getViewContext();
        // Skipped when no context is available. The text follows "author, sender fileType:
        // caption, status". AGENT_IMAGE messages say photo and all other types say file, and the
        // image itself is described by that type word alone.
        if(c != null) {
            String author = c.getResources().getString(StringRes.lp_accessibility_agent);
            String fileType = MessageType.AGENT_IMAGE == messageType ?
                    c.getResources().getString(StringRes.lp_accessibility_photo) :
                    c.getResources().getString(StringRes.lp_accessibility_file);
            String sender = !TextUtils.isEmpty(senderName) ? senderName : "";
            String message_text = captionView.getText().toString();
            String description = new StringBuilder(author).append(", ")
                    .append(sender).append(" ")
                    .append(fileType).append(": ")
                    .append(message_text).append(", ")
                    .append(statusText).toString();
            setDescription(description);
            imageView.setContentDescription(fileType);
        }
    }
}
