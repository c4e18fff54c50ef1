/*
 * Publishes a chat message event on the brand's socket. getData builds a PublishEvent from
 * messageText, messageMetadata, messageContent, publishType, contentType, eventId and
 * deliveryStatusInfo. The with* methods and setters change these fields, so they must be called
 * before getData. On a reply, the handler records the returned sequence number on the message and
 * on the dialog's last sequence, drops the request from pending requests and calls the published
 * hook. If the socket closes first, the request is only dropped from pending requests. Subclasses
 * change content type or content, or replace the payload.
 */
package app.request;

import androidx.annotation.Nullable;

import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.request.message.TextContent;
import com.evdedex.api.response.model.ContentType;

import content.MessageContent;

import conversation.response.JsonArrayHolder;

import handlers.ResponseHandler;

import logging.Logger;

import messaging.ChatSdk;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.BaseRequest;

public class SendMessageRequest extends BaseRequest<PublishEvent.Response,SendMessageRequest> {
    public ChatSdk sdk;
    public final String conversationId;
    public final String eventId;
    /**
     * Null by default; the base request sends no content until setTextContent or a subclass sets
     * it.
     */
    public MessageContent messageContent; //When sending Publish Event of type text, this content needs to be sent.
    public ContentType contentType = ContentType.text_plain;
    /**
     * Optional; null means no delivery status update rides on the message.
     */
    public JsonArrayHolder deliveryStatusInfo = null;
    public PublishEvent.Type publishType = PublishEvent.Type.ContentEvent;
    public String messageText;
    public String messageMetadata;

    public SendMessageRequest(final ChatSdk sdk, String eventId, String conversationId, String brandId, String text, String metadata) {
        super(sdk.accounts.getSocketUrl(brandId));
        this.sdk = sdk;
        messageText = text;
        messageMetadata = metadata;
        this.conversationId = conversationId;
        this.eventId = eventId;
    }

    @Override
    public String getData() {
        PublishEvent publishEvent = new PublishEvent(messageText, messageMetadata,
                messageContent, publishType,
                this.contentType,
                eventId, deliveryStatusInfo);
        return publishEvent.c(getRequestId());
    }

    @Override
    public String getRequestName() {
        return "SendMessageRequest";
    }

    @Override
    public ResponseHandler<PublishEvent.Response, SendMessageRequest> getResponseHandler() {
        return new ResponseHandler<PublishEvent.Response, SendMessageRequest> () {
            @Override
            public void onSocketClosed() {
                super.onSocketClosed();
                Logger.instance.info("SendMessageRequest", SendMessageRequest.this.getRequestId() + ": Request lost (socket closed) for send message request.");
                // The message's sequence is left untouched here; only the pending entry for this
                // request id is removed.
                sdk.messages.pendingRequests.remove((int) SendMessageRequest.this.getRequestId());
            }

            @Override
            public boolean handle(PublishEvent.Response publishEventResponse) {
                final int sequenceNumber = publishEventResponse.a().a;
                Logger.instance.info("SendMessageRequest", "Got send message response eventId = " + eventId + ", with sequence = " + sequenceNumber);
                // The message store gets the sequence before the dialog's last sequence is
                // advanced, and both happen before the pending entry is removed.
                sdk.messages.updateMessageSequence(eventId, sequenceNumber);
                sdk.dialogs.updateLastSequence(conversationId, sequenceNumber);
                sdk.messages.pendingRequests.remove((int) SendMessageRequest.this.getRequestId());

                com.evdedex.messaging.model.MessagePublishedHook.s(sdk, conversationId);

                return true;
            }

            @Override
            public String getResponseType() {
                return "ms.PublishEventResponse";
            }

            @Override
            public PublishEvent.Response parse(JSONObject jsonObject) throws JSONException {
                return new PublishEvent.Response(jsonObject);
            }
        };
    }

    public String getEventIdValue() {
        return eventId;
    }

    /**
     * Returns this, so it can be chained after the constructor as SendFileRequest does.
     */
    public SendMessageRequest withContentType(ContentType contentType){
        this.contentType = contentType;
        return this;
    }

    public SendMessageRequest withMessageMetadata(String metaData){
        this.messageMetadata = metaData;
        return this;
    }
    public SendMessageRequest withMessageText(String text){
        this.messageText = text;
        return this;
    }

    public void setDeliveryStatusInfo(@Nullable JsonArrayHolder deliveryStatusInfo) {
        // Null is accepted and logged as "null"; otherwise the items are masked before logging.
        Logger.instance.debug("SendMessageRequest", "setInfo: Adding DeliveryStatusUpdateInfo with metadata: " + (deliveryStatusInfo == null ? "null" : Logger.instance.mask(deliveryStatusInfo.getItems())));
        this.deliveryStatusInfo = deliveryStatusInfo;
    }

    public void setTextContent(String textContent) {
        // Overwrites any content set earlier, including file content set by SendFileRequest.
        this.messageContent = new TextContent(textContent);
    }
}
