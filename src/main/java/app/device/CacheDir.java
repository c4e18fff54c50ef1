package app.device;

import android.content.Context;

public final class CacheDir implements CacheLocation {

    public static final String CACHE_FILE_NAME = DefaultMarkerC1.INSTANCE.get();

    public final String path;

    public CacheDir(Context context) {
        this.path = context.getCacheDir().getAbsolutePath() + "/" + CACHE_FILE_NAME;
    }
}
