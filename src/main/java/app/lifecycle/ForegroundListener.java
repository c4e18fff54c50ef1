package app.lifecycle;

/**
 * Interface defining callbacks which indicate when an application enters the foreground or
 * the background.
 */
public interface ForegroundListener {

    /**
     * Called when application state changes from background to foreground.
     *
     * @param timestamp the time when the app became foreground in {@link
     *                  System#currentTimeMillis()} of the event.
     */
    void onBecameForeground(long timestamp);

    /**
     * Called when application state changes from foreground to background.
     *
     * @param timestamp the time when the app became background in {@link
     *                  System#currentTimeMillis()} of the event.
     */
    void onBecameBackground(long timestamp);
}
