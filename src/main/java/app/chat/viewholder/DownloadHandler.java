package app.chat.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.messaging.model.MessagingChatMessage;

import app.messaging.ui.IdRes;

/**
 * The download state of a file bubble: its indicator (a download icon, or progress while the file
 * comes) follows the file's load status. Subclasses show each state.
 */
public abstract class DownloadHandler {
    public ImageView captionView;
    public ProgressBar progressBar;
    public MessagingChatMessage.MessageType messageType;
    public String previewPath;
    public String localPath;

    public DownloadHandler(View itemView, MessagingChatMessage.MessageType messageType) {
        this.messageType = messageType;
        captionView = itemView.findViewById(IdRes.lpui_message_download_icon);
        progressBar = itemView.findViewById(IdRes.lpui_message_progress_bar);
    }

    public abstract void onFileLoaded();

    public abstract void onDownloadAvailable();

    public abstract void onDownloading();

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /** A download that can't start now: the indicator shakes. */
    public void playFailAnimation() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(3));
        captionView.startAnimation(shake);
    }

    /** The file is on the device (COMPLETED), on its way, or to be downloaded. */
    public void setLoadStatus(FilesTable.LoadStatus loadStatus) {
        switch (loadStatus) {
            case COMPLETED:
                onFileLoaded();
                break;
            case PROCESSING:
            case REQUESTING_URL:
            case DOWNLOADING:
                onDownloading();
                break;
            default:
                onDownloadAvailable();
        }
    }

    /** A file with a preview shown: the same states as {@link #setLoadStatus}. */
    public void setPreviewLoadStatus(FilesTable.LoadStatus loadStatus) {
        setLoadStatus(loadStatus);
    }

    /** Takes a change of the bound file from a payload: its preview and local paths, and its load status. */
    public void restoreDownloadState(Bundle payload) {
        if (payload == null) {
            return;
        }
        previewPath = payload.getString("EXTRA_PREVIEW_URL", previewPath);
        localPath = payload.getString("EXTRA_LOCAL_URL", localPath);
        int status = payload.getInt("EXTRA_LOAD_STATUS", -1);
        if (status >= 0) {
            setLoadStatus(FilesTable.LoadStatus.values()[status]);
        }
    }
}
