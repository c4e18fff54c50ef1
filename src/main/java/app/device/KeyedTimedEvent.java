package app.device;

public final class KeyedTimedEvent extends JsonEvent {

    public KeyedTimedEvent(String str, BehaviorListUtils behaviorListUtils) {
        super(ProbeOptionZ5.INSTANCE.get(), str, behaviorListUtils);
    }
}
