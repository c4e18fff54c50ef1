package app.device;

public final class ConfigPath extends MarkerBase {

    public static final ConfigPath INSTANCE = new ConfigPath();

    public ConfigPath() {
        super(0);
    }
}
