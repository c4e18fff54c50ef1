package app.device;

public final class KeyedJsonEvent extends JsonEvent {

    public KeyedJsonEvent(String str, BehaviorListUtils behaviorListUtils) {
        super(ProbeOptionZ4.INSTANCE.get(), str, behaviorListUtils);
    }
}
