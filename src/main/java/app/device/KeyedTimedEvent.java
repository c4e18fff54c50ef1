package app.device;

public final class KeyedTimedEvent extends JsonEvent {

    public KeyedTimedEvent(String str, FieldStatus behaviorListUtils) {
        super(ProbeOptionZ5.instance.get(), str, behaviorListUtils);
    }
}
