package app.device;

public final class DeviceInfoEvent extends JsonEvent {

    public DeviceInfoEvent(FieldList fields, FieldStatus source) {
        super(ProbeQ1.INSTANCE.get(), fields.build(), source);
    }
}
