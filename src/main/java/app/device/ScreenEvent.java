package app.device;

public final class ScreenEvent extends JsonEvent {

    public ScreenEvent(ScreenFields screenFields, BehaviorListUtils behaviorListUtils) {
        super(DefaultMarkerF3.INSTANCE.get(), screenFields.build(), behaviorListUtils);
    }
}
