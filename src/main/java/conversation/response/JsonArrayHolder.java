/*
 * Holds a JSONArray reference and returns that same reference from getItems.
 */
package conversation.response;

import org.json.JSONArray;

public class JsonArrayHolder {
    public JSONArray items;
    public JsonArrayHolder(JSONArray items) {
        this.items = items;
    }

    public JSONArray getItems() {
        return items;
    }
}
