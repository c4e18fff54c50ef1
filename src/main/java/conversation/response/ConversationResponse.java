/*
 * Wraps a response's type and its result conversation. Both keys are required, and a missing one
 * throws JSONException.
 */
package conversation.response;

import com.evdedex.api.exception.BadConversationException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationResponse {
    public String type;
    public Conversation conversation;

    public ConversationResponse(JSONObject response) throws BadConversationException, JSONException {
        type = response.getString("type");
        conversation = new Conversation(response.getJSONObject("result"));
    }
}
