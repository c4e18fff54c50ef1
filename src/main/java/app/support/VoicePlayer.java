package app.support;

import android.media.MediaPlayer;

import java.io.IOException;

import app.callback.LoadCallback;
import app.messaging2.PlayingAudioManager;

/**
 * Plays the conversations' voice messages through one MediaPlayer, one file at a time. Its playback
 * manager keeps the bubbles that play, so a bubble that starts stops the others.
 */
public class VoicePlayer {

    /** Hears a playback start (with the file's length in milliseconds) and end. */
    public interface PlaybackListener {
        void onPlaybackStarted(String filePath, int fileDuration);

        void onPlaybackCompleted(boolean isReachedEnd, String filePath);
    }

    private final PlayingAudioManager playbackManager = new PlayingAudioManager();
    private MediaPlayer player;
    private String playingId;
    private PlaybackListener listener;

    public PlayingAudioManager getPlaybackManager() {
        return playbackManager;
    }

    /** Plays filePath, known as playingId; the listener hears when it starts and when it ends or fails. */
    public void play(String playingId, String filePath, PlaybackListener listener) {
        stop();
        this.playingId = playingId;
        this.listener = listener;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            if (this.listener != null) {
                this.listener.onPlaybackStarted(playingId, mp.getDuration());
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> finish(true));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            finish(false);
            return true;
        });
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            finish(false);
        }
    }

    /** Stops the file that plays; its listener is not told. */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingId = null;
        listener = null;
    }

    /** Where the playing file is, in milliseconds. */
    public int getCurrentLocation() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    /** The listener of filePath's playback becomes this one, if filePath plays. */
    public void attachPlaybackListener(String filePath, PlaybackListener listener) {
        if (filePath.equals(playingId)) {
            this.listener = listener;
        }
    }

    private void finish(boolean isReachedEnd) {
        PlaybackListener done = listener;
        String filePath = playingId;
        stop();
        if (done != null) {
            done.onPlaybackCompleted(isReachedEnd, filePath);
        }
    }

    /** Reads the length of the file at path (milliseconds) off the main thread; the callback hears on it. */
    public static void loadDuration(String path, LoadCallback<Integer, Exception> callback) {
        new Thread(() -> {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                int duration = mediaPlayer.getDuration();
                MainThread.execute(() -> callback.onSuccess(duration));
            } catch (IOException | RuntimeException e) {
                MainThread.execute(() -> callback.onError(e));
            } finally {
                mediaPlayer.release();
            }
        }).start();
    }
}
