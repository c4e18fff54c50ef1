package com.evdedex.messaging.network;

import android.os.Message;

import support.DispatchQueue;
import support.MessageListener;

import logging.Logger;

import controller.MessagingController;

/**
 * Keeps track of sent requests that are yet to be answered and reports those whose timeout expires.
 */
public class MessageTimeoutQueue implements MessageListener {

    /**
     * Kind of request awaiting a reply. It sets the timeout length in enqueueWithDelay and decides
     * whether handleMessage also reports a publish timeout.
     */
    public enum MessageType {
        KEEP_ALIVE,
        PUBLISH,
    }

    public static class QueuedMessage {
        public String brandId;
        public String conversationId;
        public MessageType type;
        public String dialogId;

        public QueuedMessage(String brandId, String conversationId, MessageType type, String dialogId) {
            this.brandId = brandId;
            this.conversationId = conversationId;
            this.type = type;
            this.dialogId = dialogId;
        }
    }

    public DispatchQueue timeoutQueue;
    public final MessagingController messageController;

    public MessageTimeoutQueue(MessagingController _messageController) {
        messageController = _messageController;
        // Creating the queue
        timeoutQueue = new DispatchQueue("MessageTimeoutQueue", 10);
        timeoutQueue.setListener(this);
    }

    @Override
    public void handleMessage(Message message) {
        // what carries the request id. obj must be a QueuedMessage, so anything else posted to
        // timeoutQueue fails the cast below.
        int requestId = message.what;
        QueuedMessage msg = (QueuedMessage) message.obj;
        Logger.instance.debug("MessageTimeoutQueue", "Timeout expired on messages. Set state to Error. requestId: " + requestId +
                " brandId: " + msg.brandId + " conversationId: " + msg.conversationId);

        if (msg.type == MessageType.PUBLISH) {
            messageController.onPublishTimeout(msg.brandId, msg.dialogId, msg.conversationId);
        }

        // Runs for every type, so a timed-out PUBLISH reports onPublishTimeout first and then
        // onTimeout.
        messageController.onTimeout(msg.brandId);
    }

    /**
     * @param type           Type of request we are waiting for a response on
     * @param requestId      Request id of the message sent
     * @param brandId        - Account ID of the sender
     * @param conversationId - The ID of the conversation the message is added to.
     * @param dialogId       - The Id of the dialog the item is added to.
     */
    public void enqueue(MessageType type, int requestId, String brandId, String conversationId, String dialogId) {
        // Adds no extra delay: 40 s for PUBLISH and 15 s for KEEP_ALIVE.
        enqueueWithDelay(type, requestId, brandId, conversationId, dialogId, 0);
    }

    /**
     * @param type           Type of request we are waiting for a response on
     * @param requestId      Request id of the message sent
     * @param brandId        - Account ID of the sender
     * @param conversationId - The ID of the conversation the message is added to.
     * @param dialogId       - The Id of the dialog the item is added to.
     * @param delay         - Extra delay added to the timeout
     */
    public void enqueueWithDelay(MessageType type, int requestId, String brandId, String conversationId, String dialogId, int delay) {
        Logger.instance.debug("MessageTimeoutQueue", "Adding message. requestId: " + requestId + " brandId: " + brandId +
                " dialogId: " + conversationId);
        Message message = Message.obtain();
        message.what = requestId;
        message.obj = new QueuedMessage(brandId, conversationId, type, dialogId);
        if (type == MessageType.PUBLISH) {
            // Fires after 40000 ms plus delay; delay 5000 gives 45 s. Earlier PUBLISH timeouts are
            // not removed, so two calls with the same id schedule two timeouts.
            timeoutQueue.sendMessage(message, delay + 40000);
        } else if (type == MessageType.KEEP_ALIVE) {
            // only one pending keep-alive timeout per request id
            removeMessage(requestId);
            // Fires after 15000 ms plus delay, replacing any earlier keep-alive for this id.
            timeoutQueue.sendMessage(message, delay + 15000);
        }
    }

    public void removeMessage(int requestId) {
        Logger.instance.debug("MessageTimeoutQueue", "Remove message from queue. requestId: " + requestId);
        // Both types store the request id in what, so this cancels pending timeouts of either type
        // with that id.
        timeoutQueue.removeMessages(requestId);
    }

    public void removeAllMessages(){
        Logger.instance.debug("MessageTimeoutQueue", "Remove all messages from queue.");
        timeoutQueue.removeAll();
    }
}
