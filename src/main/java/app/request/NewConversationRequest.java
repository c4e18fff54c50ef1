/*
 * Asks the server to open a new conversation for brandId and tracks the outcome. getData builds
 * the request body from visitorName, ttrType, brandId and the campaign info from the SDK's
 * provider, records the conversation id carried in that body in newConversationId, and reports the
 * request to analytics. A 2xx reply reports success, marks the conversation open and subscribes to
 * it; any other code reports failure. A StringResponse of 400 or more, or a closed socket while
 * the conversation is still pending, runs failPendingMessages, which updates the conversation and
 * dialog and marks failedMessageId as ERROR. Because reportConversationEvent logs
 * newConversationId, getData has to run before any reply is handled.
 */
package app.request;

import android.text.TextUtils;

import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.CampaignInfo;
import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.eventmanager.Event;
import com.evdedex.messaging.model.MessagingChatMessage;

import analytics.AnalyticsManager;

import app.support.LocaleInfo;

import app.conversations.ConversationUpdate;

import handlers.ResponseHandler;

import logging.Logger;

import messaging.ChatSdk;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.BaseRequest;
import protocol.ConversationRequestBody;
import protocol.RequestConversation;
import protocol.StringResponse;

public class NewConversationRequest extends BaseRequest<RequestConversation.Response, NewConversationRequest>
{
    public final String brandId;
    /**
     * Key under which the pending conversation is stored; it is separate from getRequestId(), the
     * protocol id of this request.
     */
    public final String requestId;
    public final ChatSdk sdk;
    /**
     * Compared with the stored conversation's id in isConversationPending and copied into the
     * failure update.
     */
    public String campaignId;
    /**
     * The one message set to ERROR when the request fails.
     */
    public String failedMessageId;
    public String visitorName = "";
    public TTRType ttrType = TTRType.NORMAL;
    /**
     * Stays null until getData runs.
     */
    public String newConversationId;

    public NewConversationRequest(ChatSdk sdk, String requestId, String brandId, String campaignId, String failedMessageId) {
        super(sdk.accounts.getSocketUrl(brandId));
        this.sdk = sdk;
        this.brandId = brandId;
        this.requestId = requestId;
        this.campaignId = campaignId;
        this.failedMessageId = failedMessageId;
    }

    @Override
    public String getRequestName() {
        return "NewConversationRequest";
    }

    @Override
    public ResponseHandler<RequestConversation.Response, NewConversationRequest> getResponseHandler() {
        return new ResponseHandler<RequestConversation.Response, NewConversationRequest>() {
            @Override
            public boolean handle(final RequestConversation.Response newConversationResponse) {
                final String conversationId = newConversationResponse.getBody().conversationId;

                // Success means a code from 200 to 299: 201 opens the conversation, while 199 or
                // 400 take the failure branch.
                if (newConversationResponse.code >= 200 && newConversationResponse.code < 300) {
                    Logger.instance.debug("NewConversationRequest", "Succeeded, create conversation response code: " + newConversationResponse.code);
                    reportConversationEvent(conversationId, true, null, null);
                    sdk.conversations.setOpenConversation(brandId, conversationId);
                    // The conversation is marked open before subscribing, so the subscription
                    // targets a conversation already recorded as open.
                    sdk.subscriptionManager.subscribe(sdk, brandId, conversationId, conversationId, -1, false);
                } else {
                    Logger.instance.error("NewConversationRequest", ErrorCode.ERR_000000AB, "Error, create conversation response code: " + newConversationResponse.code);
                    // The response body's text is passed as the error code for the event log and
                    // analytics.
                    reportConversationEvent(conversationId, false, newConversationResponse.code, newConversationResponse.getBody().toString());
                }
                return true;
            }

            @Override
            public ResponseHandler getInnerResponseHandler(String tag) {
                if (TextUtils.equals(tag, "StringResponse")) {
                    return new ResponseHandler<StringResponse, NewConversationRequest>() {
                        @Override
                        public boolean handle(StringResponse stringResponse) {
                            Logger.instance.info("NewConversationRequest", "Received String response (" + stringResponse.code + ").");
                            // Codes below 400 return false and leave the message states unchanged.
                            if (stringResponse.code >= 400) {//Indicates NewConversationRequest failed.
                                Logger.instance.error("NewConversationRequest", ErrorCode.ERR_000000AD, "Bad response (" + stringResponse.code + ") for newConversationRequest, Changing all messages of this conversation to error state\nString response: " + Logger.instance.mask(stringResponse));
                                failPendingMessages();
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public String getResponseType() {
                            return "StringResponse";
                        }

                        @Override
                        public StringResponse parse(JSONObject jsonObject) throws JSONException {
                            return new StringResponse(jsonObject);
                        }
                    };
                } else {
                    // Tags other than StringResponse get whatever the base handler returns.
                    return super.getInnerResponseHandler(tag);
                }
            }

            @Override
            public String getResponseType() {
                return "cm.RequestConversationResponse";
            }

            @Override
            public RequestConversation.Response parse(JSONObject jsonObject) throws JSONException {
                return new RequestConversation.Response(jsonObject);
            }

            @Override
            public ResponseHandler getResponseByExpectedType(String tag) {
                // Tries the inner handler first and falls back to this handler when none matches
                // the tag, so a failure StringResponse is routed to the inner handler.
                ResponseHandler innerResponseHandler = getInnerResponseHandler(tag);
                return innerResponseHandler != null ? innerResponseHandler : this;
            }

            @Override
            public void onSocketClosed() {
                super.onSocketClosed();
                // Messages are failed only if the conversation stored under requestId still has
                // campaignId as its id; otherwise the closed socket changes nothing.
                if (isConversationPending()) {
                    Logger.instance.error("NewConversationRequest", ErrorCode.ERR_000000AC, NewConversationRequest.this.getRequestId() + ": Request lost (socket closed) for newConversationRequest, Changing all messages of this conversation to error state");
                    failPendingMessages();
                }
            }
        };
    }

    @Override
    public String getData() {
        CampaignInfo campaignInfo = sdk.getCampaignProvider().getCampaignInfo();
        Logger.instance.debug("NewConversationRequest", "getData: campaignInfo = " + campaignInfo);
        ConversationRequestBody requestConversationContent = new ConversationRequestBody(visitorName, ttrType, brandId, "", campaignInfo);
        String result = requestConversationContent.toJsonString(getRequestId());

        // Get conversation ID from request that will be sent to server
        newConversationId = requestConversationContent.conversationId;

        LPAuthenticationParams lpAuthenticationParams = sdk.accounts.getAuthParams(brandId);
        // Without auth params for the brand, the analytics call is skipped and only a debug line
        // is logged.
        if (lpAuthenticationParams != null) {
            AnalyticsManager.Holder.instance.onConversationRequested(lpAuthenticationParams.getAuthenticationType(), LocaleInfo.getInstance().getLocaleTag(),requestConversationContent.campaignId, requestConversationContent.engagementId, newConversationId);
        } else {
            Logger.instance.debug("NewConversationRequest", "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId);
        }

        return result;
    }

    public final boolean isConversationPending() {
        // True only when a conversation exists under requestId and its id equals campaignId; a
        // missing conversation returns false before getId is reached.
        return sdk.conversations.getConversation(this.requestId) != null && sdk.conversations.getConversation(this.requestId).getId().equals(campaignId);
    }

    public final void failPendingMessages() {
        // The update carries the protocol request id, campaignId, brandId and requestKey, and the
        // same object is applied first to the conversation store and then to the dialog store.
        ConversationUpdate conversationUpdate = new ConversationUpdate();
        conversationUpdate.requestId = getRequestId();
        conversationUpdate.campaignId = campaignId;
        conversationUpdate.brandId = brandId;
        conversationUpdate.requestKey = requestId;
        sdk.conversations.updateConversation(conversationUpdate, false).execute();
        sdk.dialogs.updateDialog(conversationUpdate, false).execute();
        sdk.messages.updateMessageState(failedMessageId, MessagingChatMessage.MessageState.ERROR);
    }

    /**
     * responseCode is boxed so success can pass null. For example, 404 becomes "404" and null
     * stays null in the logged event.
     */
    public final void reportConversationEvent(String pendingConversationId, boolean isSuccess, Integer responseCode, String errorCode) {
        try {
            String responseCodeAsString = responseCode != null ? String.valueOf(responseCode) : null;
            Infra.instance.getStorage().withConversationId(pendingConversationId).logEvent(brandId, newConversationId, isSuccess, Event.CONVERSATION, responseCodeAsString, errorCode, sdk.getSessionInfo());

            // send to the event API the new conversation result
            LPAuthenticationParams lpAuthenticationParams = sdk.accounts.getAuthParams(brandId);
            if(lpAuthenticationParams != null)
            {
                AnalyticsManager.Holder.instance.onConversationResult(lpAuthenticationParams.getAuthenticationType(), LocaleInfo.getInstance().getLocaleTag(), isSuccess, pendingConversationId, newConversationId, errorCode);
            } else {
                Logger.instance.info("NewConversationRequest", "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: "+ brandId);
            }
        } catch (Exception e) {
            Logger.instance.info("NewConversationRequest", "Failed to log new conversation event: " + e);
        }
    }
}
