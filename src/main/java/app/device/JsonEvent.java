package app.device;

import org.json.JSONObject;

public class JsonEvent {

    public final String name;

    public final FieldStatus source;

    public final Object data;

    public JsonEvent(String str, Object obj, FieldStatus behaviorListUtils) {
        this.name = str;
        this.source = behaviorListUtils;
        Object wrap = JSONObject.wrap(obj);
        this.data = wrap == null ? JSONObject.NULL : wrap;
    }
}
