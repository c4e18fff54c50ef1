package app.device;

public final class FingerprintTask implements MarkerInterfaceX5 {

    public static final String CACHE_FILE = ProbeS0.INSTANCE.get();

    public final CacheLocation cacheLocation;

    public final ConfigParser parser;

    public final TaskSource source;

    public FingerprintTask(TaskSource taskSource, CacheDir cacheDir, RemoteConfigParser remoteConfigParser) {
        this.source = taskSource;
        this.cacheLocation = cacheDir;
        this.parser = remoteConfigParser;
    }
}
