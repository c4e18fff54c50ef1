/*
 * Shows a voice message bubble and plays its audio through the SDK's shared VoicePlayer, whose
 * playback manager keeps one holder registered as playing and stops the others. A DownloadHandler
 * subclass switches the bubble between a download icon, a download spinner and the play button.
 * updateVoiceMessage picks the mode: a local file path binds play/pause and loads the duration,
 * and without one a tap starts a download. The progress bar is driven by a linear ValueAnimator
 * timed to the playback length instead of being polled. The playing flag is shared by
 * updatePlayButton, onPlayPauseClick and m(), and updatePlayButton(false) cancels the animator and
 * resets progress to zero.
 */
package app.chat.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import app.accessibility.AccessibilityStrings;
import app.callback.LoadCallback;
import app.consumer.MessageItem;
import config.FeatureFlags;
import logging.Logger;
import app.messaging.ui.DrawableRes2;
import app.messaging.ui.IdRes;
import app.messaging.ui.StringRes;
import app.messaging2.AudioPlayable;
import chat.ChatSdkHolder;
import app.support.TimeFormatter;
import app.support.VoicePlayer;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;
import com.evdedex.lpdatepicker.ui.CustomTextView;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;

public class VoiceMessageViewHolder extends AmsConsumerViewHolder implements AudioPlayable {
    public ImageView statusImage;
    public ImageView playPauseButton;
    public DownloadHandler stateController;
    public ProgressBar progressBar;
    public ValueAnimator progressAnimator;
    public CustomTextView durationText;
    /**
     * -1 until updateVoiceMessage copies the message's length into this field.
     */
    public long duration = -1;
    public String previewUri = null;
    /**
     * -1 until set from the message; restoreState can replace it from its payload, and resend uses
     * it.
     */
    public long fileRowId = -1;
    /**
     * Reset to false in m(); restoreState binds the file again only while it is false.
     */
    public boolean loaded = false;
    public String fileUrl;
    /**
     * Taken from the constructor's third argument, and used as the connection id for the
     * connection check and as the owner for downloads.
     */
    public String ownerId;
    public boolean playing = false;

    public VoicePlayer voicePlayer;

    public VoiceMessageViewHolder(View itemView, MessagingChatMessage.MessageType ft, String imageUrl) {
        super(itemView, ft);

        playPauseButton = itemView.findViewById(IdRes.lpui_voice_play_pause_button);
        progressBar = itemView.findViewById(IdRes.lpui_voice_play_progress_bar);
        durationText = itemView.findViewById(IdRes.lpui_voice_duration_text_view);
        statusImage = itemView.findViewById(IdRes.lpui_message_status_image);
        this.ownerId = imageUrl;

        voicePlayer = ChatSdkHolder.getInstance().getChatSdk().getVoicePlayer();

        // Maps the three download states to the views: download icon with a click to download,
        // play button, or spinner.
        stateController = new DownloadHandler(itemView, ft) {
            @Override
            public void onDownloadAvailable() {
                hideProgress();
                captionView.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.INVISIBLE);
                captionView.setImageResource(DrawableRes2.lpmessaging_ui_voice_download);

                // Rebinds the download click from the cached fields, because this callback has no
                // access to the message.
                bindPreviewClick(previewUri, duration, fileRowId, fileUrl);
            }

            @Override
            public void onFileLoaded() {
                hideProgress();
                captionView.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloading() {
                captionView.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.INVISIBLE);

                showProgress();
            }
        };
    }

    /**
     * Binds a file that is already playing and shows the playback progress from its current location.
     *
     * @param filePath      the playing file
     * @param currentPos    the current playback location
     * @param fileDurationM the duration of the audio file in milliseconds
     */
    public void setCurrentPlaying(String filePath, int currentPos, int fileDurationM) {
        // Binds a holder to a playback that is already running, for example after scrolling back
        // to a playing message.
        Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "setCurrentPlaying: binding currently playing file. FilePath = " + filePath + ", Location = " + currentPos + ", Duration = " + fileDurationM);

        updatePlayButton(true);

        // Registers this holder as the playing one, which stops any other registered holder.
        voicePlayer.getPlaybackManager().addPlayingAndStopOthers(this);
        Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "setCurrentPlaying: current location: " + voicePlayer.getCurrentLocation());
        // Animates only the remaining part: with currentPos 4000 and fileDurationM 10000, progress
        // runs from 4000 to 10000 over 6000 ms, with the bar's max set to 10000.
        progressAnimator =  ValueAnimator.ofInt(currentPos, fileDurationM);
        progressAnimator.setDuration(fileDurationM - currentPos);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressBar.setMax(fileDurationM);
        progressAnimator.addUpdateListener(this::updateProgress);
        progressAnimator.start();
        // Listens to the existing playback so the button resets and the holder unregisters when it
        // ends.
        voicePlayer.attachPlaybackListener(filePath, new VoicePlayer.PlaybackListener() {
            @Override
            public void onPlaybackStarted(String filePath, int fileDuration) {
                // no-op
            }

            @Override
            public void onPlaybackCompleted(boolean isReachedEnd, String filePath) {
                // playback ended, update the state accordingly
                Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "onPlaybackCompleted: audio playback reached end of file");
                voicePlayer.getPlaybackManager().removePlaying(VoiceMessageViewHolder.this);

                updatePlayButton(false);
            }
        });
    }

    public void updateVoiceMessage(String fullImagePath, FilesTable.LoadStatus loadStatus, com.evdedex.messaging.model.FullMessageRow chatMessage) {

        // The duration stays hidden until loadDuration reports a value or an error.
        durationText.setVisibility(View.INVISIBLE);

        // These are cached in fields because onDownloadAvailable rebinds the preview click from them
        // later, without access to the message.
        previewUri = chatMessage.e().i();
        duration = chatMessage.i().d();
        fileRowId = chatMessage.e().c();
        fileUrl = chatMessage.i().b();

        // A local file path means the audio is on the device and can be played; otherwise a tap on
        // the status image downloads it.
        if (!TextUtils.isEmpty(fullImagePath)) {

            Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", statusImage.hashCode() + " fullImagePath available" + " loadStatus = " + loadStatus);

            playPauseButton.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), DrawableRes2.lp_messaging_ui_ic_voice_play));


            loadDuration(fullImagePath);
            bindPlayPauseClick(fullImagePath);
            stateController.setLoadStatus(loadStatus);

        } else {
            Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", statusImage.hashCode() + " previewUri available" + " loadStatus = " + loadStatus);
            bindPreviewClick(previewUri, duration, fileRowId, fileUrl);
            stateController.setPreviewLoadStatus(loadStatus);
        }
    }

    @Override
    public void stopPlaying() {
        Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "stopPlaying: stop playing audio file");
        // Unregisters before stopping the player, then resets the icon, the animator and the
        // progress.
        voicePlayer.getPlaybackManager().removePlaying(this);
        voicePlayer.stop();
        updatePlayButton(false);
    }

    @Override
    public void restoreState(Bundle payload, MessageItem messageItem) {
        super.restoreState(payload, messageItem);
        stateController.restoreDownloadState(payload);

        // The payload's row id overrides the current one only when present.
        fileRowId = payload.getLong("EXTRA_FILE_ROW_ID", fileRowId);
        String fullImagePath = payload.getString("EXTRA_LOCAL_URL", null);

        // Binds the playable file from the payload when this holder has not already done so.
        if (!loaded && !TextUtils.isEmpty(fullImagePath)) {
            loadDuration(fullImagePath);
            bindPlayPauseClick(fullImagePath);

        }

        // Refreshes the spoken description after the state changes.
        updateAccessibility();
    }

    public void playVoiceMessage(String fullFilePath) {

        Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "playVoiceMessage: play audio file: " + fullFilePath);

        // Registers this holder and stops the current playback before starting the new file.
        voicePlayer.getPlaybackManager().addPlayingAndStopOthers(this);

        voicePlayer.stop();


        voicePlayer.play(fullFilePath, fullFilePath, new VoicePlayer.PlaybackListener() {
            @Override
            public void onPlaybackStarted(String filePath, int fileDuration) {
                // file is ready for playback. indicate it in the UI and start the progress
                updatePlayButton(true);

                // Progress starts at 0 and runs for the duration reported by the player; with
                // 10000 ms the bar fills linearly over 10 seconds.
                progressAnimator = ValueAnimator.ofInt(0, fileDuration);
                progressAnimator.setDuration(fileDuration);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressBar.setMax(fileDuration);
                progressAnimator.addUpdateListener(this::updateProgress);
                progressAnimator.start();
            }

            @Override
            public void onPlaybackCompleted(boolean isReachedEnd, String filePath) {
                // playback ended, release and finish
                Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "onPlaybackCompleted: audio playback reached end of file");
                // Unregisters before resetting the button, so the manager no longer treats this
                // holder as playing.
                voicePlayer.getPlaybackManager().removePlaying(VoiceMessageViewHolder.this);

                updatePlayButton(false);
            }

            private void updateProgress(ValueAnimator animation) {
                progressBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
    }

    @Override
    public int M(MessageItem messageItem, MessagingChatMessage.MessageType ft) {
        Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "resend: resending message: " + Logger.INSTANCE.describe(messageItem.getMessage()));

        return ChatSdkHolder.getInstance().getChatSdk().resendFileMessage(messageItem.getConversationId(), messageItem.getOwnerId(), fileRowId, ft);
    }

    @Override
    public void m() {
        super.m();
        Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "recycle: recycling AmsConsumerVoiceViewHolder");
        // Cleans up only a playing holder: cancels its animation, clears progress and unregisters
        // it, so a recycled view does not keep receiving progress.
        if (playing) {
            progressAnimator.cancel();
            progressBar.setProgress(0);
            voicePlayer.getPlaybackManager().removePlaying(this);
        }

        loaded = false;
        playing = false;
    }

    public final void onPreviewClick(String previewUri, long duration, long fileRowId, String fileUrl, View view) {
        // Without a connection for ownerId, no download starts and the bubble plays its fail
        // animation instead.
        if (!ChatSdkHolder.getInstance().getChatSdk().connection.isConnected(ownerId)) {
            Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "onClick: Socket not ready, play fail animation");
            stateController.playFailAnimation();
            return;
        }

        Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "onClick: Download voice file " + previewUri);
        ChatSdkHolder.getInstance().getChatSdk().downloadVoiceFile(FileSharingType.VOICE, ownerId, ownerId, previewUri, duration, fileRowId, fileUrl);
    }

    public final void bindPreviewClick(String previewUri, long duration, long fileRowId, String fileUrl) {
        // The lambda captures the values given here, not the fields, so later field changes do not
        // affect this click.
        statusImage.setOnClickListener(view -> onPreviewClick(previewUri, duration, fileRowId, fileUrl, view));
    }

    public final void loadDuration(String fullImagePath) {
        // The duration loads asynchronously. On success the text becomes visible; on error it is
        // set to "00:00" and made visible.
        VoicePlayer.loadDuration(fullImagePath, new LoadCallback<Integer, Exception>() {
            @Override
            public void onSuccess(Integer result) {
                Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "onSuccess: set the duration string from milliseconds: " + result);
                durationText.setVisibility(View.VISIBLE);
                durationText.setText(TimeFormatter.format(result));
            }

            @Override
            public void onError(Exception error) {
                Logger.INSTANCE.error("AmsConsumerVoiceViewHolder", "onError: error getting the voice file duration. Set 00:00", error);
                durationText.setVisibility(View.VISIBLE);
                durationText.setText("00:00");
            }
        });
    }

    public final void onPlayPauseClick(String filePath, View view) {
        if (playing) {
            Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "Play/pause button clicked. Stop playing");
            stopPlaying();
        } else {
            Logger.INSTANCE.info("AmsConsumerVoiceViewHolder", "Play/pause button clicked. Start playing file: " + filePath);
            playVoiceMessage(filePath);
        }
    }

    public final void bindPlayPauseClick(String filePath) {
        // Captures the path at bind time; each tap toggles between stopping playback and starting
        // this file.
        playPauseButton.setOnClickListener(view -> onPlayPauseClick(filePath, view));
    }

    public final void updateProgress(ValueAnimator animation) {
        progressBar.setProgress((Integer) animation.getAnimatedValue());
    }

    /**
     * Stores the new state in the field before changing the icon and the accessibility label that
     * the play/pause toggle reads.
     */
    public final void updatePlayButton(boolean playing) {
        Drawable drawable;

        this.playing = playing;

        if (playing) {
            drawable = ContextCompat.getDrawable(itemView.getContext(), DrawableRes2.lp_messaging_ui_ic_voice_pause);
            playPauseButton.setContentDescription(FeatureFlags.getString(AccessibilityStrings.lp_accessibility_audio_pause_button));
        } else {
            drawable = ContextCompat.getDrawable(itemView.getContext(), DrawableRes2.lp_messaging_ui_ic_voice_play);
            playPauseButton.setContentDescription(FeatureFlags.getString(AccessibilityStrings.lp_accessibility_audio_play_button));
            progressAnimator.cancel();
            progressBar.setProgress(0);
        }
        playPauseButton.setImageDrawable(drawable);
    }

    @Override
    public void updateAccessibility() {
        Context c = g();
        if (c != null) {
            String you = c.getResources().getString(StringRes.lp_accessibility_you);
            String voice = c.getResources().getString(StringRes.lp_accessibility_voice);
            // The spoken description names the sender as the user and includes the message status.
            n(you + ", " + voice + ": " + statusText);
        }
    }
}
