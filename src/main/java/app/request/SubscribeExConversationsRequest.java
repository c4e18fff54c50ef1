/*
 * Subscribes a consumer to updates of its conversations in the OPEN, CLOSE and LOCKED states.
 * getData sends brandId, lastVersion, sequenceNumber, conversationIds, consumerId and offset with
 * that fixed state list. The fields are public, so callers can adjust them before sending. On
 * reply, a non-empty subscription id is saved for consumerId in the ConversationStore, and the
 * consumer is then marked subscribed. An empty or missing id only logs a warning, leaving the
 * store unchanged.
 */
package app.request;

import android.text.TextUtils;

import com.evdedex.api.response.types.ConversationState;

import handlers.ResponseHandler;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.BaseRequest;
import protocol.SubscribeExConversations;

import store.ConversationStore;

public class SubscribeExConversationsRequest extends BaseRequest<SubscribeExConversations.Response, SubscribeExConversationsRequest> {
    public ConversationStore conversationStore;
    /**
     * -1 is sent unless the caller sets a version before getData.
     */
    public long lastVersion = -1L;
    public long sequenceNumber;
    public String consumerId;
    /**
     * Defaults to a single empty string, not an empty array, so the payload always carries one
     * element.
     */
    public String[] conversationIds = {""};
    public int offset = 0;
    public String brandId;

    public SubscribeExConversationsRequest(ConversationStore conversationStore, long sequenceNumber, String consumerId, String requestKey, String brandId) {
        // The request key goes straight to the base request.
        super(requestKey);
        this.conversationStore = conversationStore;
        this.sequenceNumber = sequenceNumber;
        this.consumerId = consumerId;
        this.brandId = brandId;
    }

    @Override
    public String getRequestName() {
        return "SubscribeExConversationsRequest";
    }

    @Override
    public ResponseHandler<SubscribeExConversations.Response, SubscribeExConversationsRequest> getResponseHandler() {
        return new ResponseHandler<SubscribeExConversations.Response, SubscribeExConversationsRequest>() {
            @Override
            public boolean handle(SubscribeExConversations.Response subscribeExConversationResponse) {
                String subscriptionId = ((SubscribeExConversations.Response.Body) subscribeExConversationResponse.getBody()).subscriptionId;
                // isEmpty catches both null and "", so neither writes to the store.
                if (TextUtils.isEmpty(subscriptionId)) {
                    Logger.instance.warn("SubscribeExConversationsRequest", "No subscription Id! can't get updates!");
                    // Returns true even without an id, so the reply still counts as handled while
                    // the consumer stays unsubscribed.
                    return true;
                }

                // save subscription Id
                conversationStore.setSubscriptionId(consumerId, subscriptionId);
                // Set only after the id is saved, so a consumer marked subscribed always has a
                // subscription id recorded.
                conversationStore.setSubscribed(consumerId, true);

                return true;
            }

            @Override
            public String getResponseType() {
                return "cqm.SubscribeExConversationsResponse";
            }

            @Override
            public SubscribeExConversations.Response parse(JSONObject jsonObject) throws JSONException {
                return new SubscribeExConversations.Response(jsonObject);
            }
        };
    }

    @Override
    public String getData() {
        // Subscribe to open, closed and locked conversations only.
        String[] conversationStates = {ConversationState.OPEN.name(), ConversationState.CLOSE.name(), ConversationState.LOCKED.name()};

        SubscribeExConversations subscribeExConversationPublish = new SubscribeExConversations(brandId, lastVersion, sequenceNumber,
                conversationIds,
                consumerId,
                offset, conversationStates);
        return subscribeExConversationPublish.toJsonString(getRequestId());
    }

}
