/*
 * Parses one conversation entry from JSON. convId is required, and conversationDetails is parsed
 * only when that object is present.
 */
package conversation.response;

import android.text.TextUtils;

import com.evdedex.api.exception.BadConversationException;

import org.json.JSONException;
import org.json.JSONObject;

public class Conversation {
    public String conversationId;
    public ConversationDetails conversationDetails;
    public long detailsLoadTime;

    public Conversation(JSONObject conversation) throws BadConversationException, JSONException {
        // optString yields an empty string for a missing key, so a missing convId and an empty one
        // both throw BadConversationException.
        if (TextUtils.isEmpty(conversationId = conversation.optString("convId"))) {
            throw new BadConversationException("no conversation id");
        } else {
            conversationDetails = null;
            // When the object is absent, conversationDetails stays null.
            JSONObject detailsJson = conversation.optJSONObject("conversationDetails");
            if (detailsJson != null) {
                conversationDetails = new ConversationDetails(detailsJson, conversationId);
                // detailsLoadTime is written only when details exist. Otherwise it keeps its
                // default of 0.
                detailsLoadTime = System.currentTimeMillis();
            }

        }
    }

    @Override
    public String toString() {
        return "{ conversationId: " + conversationId + ", conversationDetails: " + conversationDetails + " }";
    }
}
