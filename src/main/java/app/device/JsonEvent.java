package app.device;

import org.json.JSONObject;

public class JsonEvent {

    public final String name;

    public final BehaviorListUtils source;

    public final Object data;

    public JsonEvent(String str, Object obj, BehaviorListUtils behaviorListUtils) {
        this.name = str;
        this.source = behaviorListUtils;
        Object wrap = JSONObject.wrap(obj);
        this.data = wrap == null ? JSONObject.NULL : wrap;
    }
}
