package app.device;

public abstract class BaseSnapshot {

    public BaseSnapshot() {
    }

    public BaseSnapshot(int i) {
        this();
    }
}
