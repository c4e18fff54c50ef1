/*
 * Holds a delay's type and tillWhen; both keys are required, so missing either throws.
 */
package conversation.response;

import org.json.JSONException;
import org.json.JSONObject;

public class Delay {
    public String type;
    public long tillWhen;

    public Delay(JSONObject delay) throws JSONException {
        type = delay.getString("type");
        tillWhen = delay.getLong("tillWhen");
    }
}
