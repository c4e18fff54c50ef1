/*
 * Extends the base conversation model with a metadata timestamp, ttr info, a delay, a brand id and
 * manualETTR, all read from the same details JSON.
 */
package conversation.response;

import com.evdedex.api.exception.BadConversationException;
import com.evdedex.api.response.model.ConversationModel;

import java.util.Arrays;

import app.conversations.Checks;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationDetails extends ConversationModel {
    public long metaDataLastUpdateTs;
    public TtrInfo ttr;
    public Delay delay;
    public String brandId;
    public long manualEttr;

    public ConversationDetails(JSONObject conversationDetails, String convId) throws BadConversationException, JSONException {
        super(conversationDetails, convId);
        // -1 marks a missing timestamp, and manualETTR below uses the same default.
        metaDataLastUpdateTs = conversationDetails.optLong("metaDataLastUpdateTs", -1L);
        Checks.check(state != null);
        ttr = null;
        // ttr and delay stay null when absent. A delay object lacking type or tillWhen makes Delay
        // throw JSONException.
        JSONObject ttrJson = conversationDetails.optJSONObject("ttr");
        if (ttrJson != null) {
            ttr = new TtrInfo(ttrJson);
        }
        delay = null;
        JSONObject delayJson = conversationDetails.optJSONObject("delay");
        if (delayJson != null) {
            delay = new Delay(delayJson);
        }
        // brandId is an empty string, not null, when missing.
        brandId = conversationDetails.optString("brandId");
        manualEttr = conversationDetails.optLong("manualETTR", -1L);
    }


    @Override
    public String toString() {
        // Prints only the participants' agent ids.
        return Arrays.toString(participants.agentIds);
    }

}
