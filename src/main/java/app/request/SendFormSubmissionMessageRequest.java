/*
 * Publishes a form submission as a content event. The constructor builds FormSubmissionContent
 * from formId and formData. getData is overridden to send that content to conversationId2 with
 * visitorId, content type forms_secure_submission and eventId2, with no delivery status. So the
 * inherited messageText, messageMetadata and messageContent are not part of this payload.
 * setTextContent ignores its text and rebuilds the form content, so edits to formId or formData
 * take effect after that call.
 */
package app.request;

import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.request.message.FormSubmissionContent;
import com.evdedex.api.response.model.ContentType;

import content.MessageContent;

import messaging.ChatSdk;

public class SendFormSubmissionMessageRequest extends SendMessageRequest
{
    public MessageContent messageContent2; //When sending Publish Event of type form submission request, this content needs to be sent.
    /**
     * The publish type and content type live in separate fields here, so the parent's
     * withContentType has no effect on what getData sends.
     */
    public PublishEvent.Type publishType2 = PublishEvent.Type.ContentEvent;
    public com.evdedex.api.response.model.ContentType contentType2 = ContentType.forms_secure_submission;

    public String conversationId2;
    public final String eventId2;

    public String visitorId;

    public String formId;
    public String formData;

    public SendFormSubmissionMessageRequest(ChatSdk sdk, String eventId, String text, String metadata,
                                            String conversationId,
                                            String visitorId, String formId, String formData) {
        super(sdk, eventId, text, metadata, conversationId, visitorId);
        this.conversationId2 = conversationId;
        this.visitorId = visitorId;
        this.eventId2 = eventId;
        this.formId = formId;
        this.formData = formData;
        // Built once here; later changes to formId or formData are ignored until setTextContent
        // runs.
        messageContent2 = new FormSubmissionContent(formId, formData);
    }

    @Override
    public String getRequestName() {
        return "SendFormSubmissionMessageRequest";
    }

    @Override
    public String getData() {
        // Null is passed for delivery status, so setDeliveryStatusInfo has no effect on this
        // request.
        PublishEvent publishEvent = new PublishEvent(conversationId2, visitorId,
                messageContent2, publishType2,
                contentType2,
                eventId2, null);
        return publishEvent.c(getRequestId());
    }

    @Override
    public void setTextContent(String textContent) {
        // This message type ignores textContent and rebuilds the form content
        messageContent2 = new com.evdedex.api.request.message.FormSubmissionContent(formId, formData);
    }


}
