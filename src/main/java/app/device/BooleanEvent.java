package app.device;

public final class BooleanEvent extends JsonEvent {

    public BooleanEvent(Boolean bool, FieldStatus behaviorListUtils) {
        super(DefaultMarkerP2.INSTANCE.get(), bool, behaviorListUtils);
    }
}
