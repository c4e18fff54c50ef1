/*
 * Both methods are empty, giving a ForegroundListener that ignores every foreground and background
 * event.
 */
package app.lifecycle;

/**
 * No-op implementation of {@link ForegroundListener}.
 */
public class BackgroundOnlyListener implements ForegroundListener {
    @Override
    public void onBecameForeground(long timestamp) {
    }

    @Override
    public void onBecameBackground(long timestamp) {
    }
}
