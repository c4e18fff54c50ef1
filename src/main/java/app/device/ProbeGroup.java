package app.device;

public abstract class ProbeGroup {

    public ProbeGroup() {
    }

    public ProbeGroup(int i) {
        this();
    }
}
