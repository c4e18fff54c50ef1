package app.device;

public final class KeyedJsonEvent extends JsonEvent {

    public KeyedJsonEvent(String str, FieldStatus behaviorListUtils) {
        super(ProbeOptionZ4.instance.get(), str, behaviorListUtils);
    }
}
