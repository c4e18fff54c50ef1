package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.messaging.model.MessagingChatMessage;

import app.chat.viewholder.BaseMessageViewHolder;
import app.consumer.MessageItem;

/** A bubble of a message the consumer sent: its kind, and its resend when it did not go out. */
public abstract class AmsConsumerViewHolder extends BaseMessageViewHolder {
    public MessagingChatMessage.MessageType messageType;

    public AmsConsumerViewHolder(View itemView, MessagingChatMessage.MessageType messageType) {
        super(itemView);
        this.messageType = messageType;
    }

    /** Sends the bound message again; what the controller gives back for it. */
    public abstract int M(MessageItem messageItem, MessagingChatMessage.MessageType ft);
}
