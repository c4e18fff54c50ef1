package app.device;

public final class ScreenEvent extends JsonEvent {

    public ScreenEvent(ScreenFields screenFields, FieldStatus behaviorListUtils) {
        super(DefaultMarkerF3.INSTANCE.get(), screenFields.build(), behaviorListUtils);
    }
}
