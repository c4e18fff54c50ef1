/*
 * Reads ttrType and value from ttr JSON; a missing value becomes -1.
 */
package conversation.response;

import org.json.JSONObject;

public class TtrInfo {
    public String ttrType;
    public int value;

    public TtrInfo(JSONObject ttr) {
        ttrType = ttr.optString("ttrType");
        value = ttr.optInt("value", -1);
    }
}
