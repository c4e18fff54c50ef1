package app.device;

public final class NamedJsonEvent extends JsonEvent {

    public NamedJsonEvent(String str, FieldStatus behaviorListUtils) {
        super(DefaultMarkerJ6.INSTANCE.get(), str, behaviorListUtils);
    }
}
