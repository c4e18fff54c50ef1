/*
 * Sends a hosted file through the SendMessageRequest flow. The constructor sets content type
 * hosted_file, and setFileDetails supplies the FileContent that the inherited getData publishes.
 */
package app.request;

import com.evdedex.api.request.message.FileContent;
import com.evdedex.api.response.model.ContentType;

import messaging.ChatSdk;

public class SendFileRequest extends SendMessageRequest {

    public SendFileRequest(ChatSdk sdk, String eventId, String conversationId, String brandId, String messageText, String messageMetadata) {
        super(sdk, eventId, conversationId, brandId, messageText, messageMetadata);
        withContentType(ContentType.hosted_file);
    }

    @Override
    public String getRequestName() {
        return "SendFileRequest";
    }

    public void setFileDetails(String fileId, String fileName, String mimeType, String fileSize, String caption) {
        // Replaces any earlier messageContent; if this is never called, messageContent keeps its
        // default or any content set earlier.
        this.messageContent = new FileContent(fileId, fileName, mimeType, fileSize, caption);
    }
}
