package conversation.response;

import com.evdedex.api.exception.BadConversationException;
import com.evdedex.api.response.model.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationResponseModel extends b_2 {
    /**
     * Passes a null conversation id to the superclass, unlike ConversationDetails, which forwards
     * its id.
     */
    public ConversationResponseModel(JSONObject response) throws BadConversationException, JSONException {
        super(response, null);
    }
}
