/*
 * Builds a conversation model straight from a response object, passing no conversation id to the
 * base constructor.
 */
package conversation.response;

import com.evdedex.api.exception.BadConversationException;
import com.evdedex.api.response.model.ConversationModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationResponseModel extends ConversationModel {
    public ConversationResponseModel(JSONObject response) throws BadConversationException, JSONException {
        super(response, null);
    }
}
