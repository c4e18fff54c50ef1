package app.chat.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.MessagingChatMessage;

import app.consumer.MessageItem;
import app.messaging.ui.IdRes;
import app.messaging.ui.StringRes;

/**
 * A message bubble of the conversation screen: its text (the caption of file and form bubbles),
 * the sender's name and the message's delivery status, which its accessibility description reads.
 */
public class BaseMessageViewHolder extends BaseViewHolder {
    public TextView messageView;
    public TextView captionView;
    public String senderName;
    public String statusText = "";

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        messageView = itemView.findViewById(IdRes.lpui_message_text);
        captionView = messageView;
    }

    public Context getViewContext() {
        return itemView.getContext();
    }

    public Context g() {
        return getViewContext();
    }

    public void setDescription(String description) {
        itemView.setContentDescription(description);
    }

    public void n(String description) {
        setDescription(description);
    }

    /** Shows the message's text; a link text gets its web addresses tappable. */
    public void bindContent(String text, boolean isLink) {
        captionView.setText(text);
        if (isLink) {
            Linkify.addLinks(captionView, Linkify.WEB_URLS);
        }
    }

    /** Applies a change of the bound message: its new state (EXTRA_MESSAGE_STATE, the ordinal) updates the status read out. */
    public void restoreState(Bundle payload, MessageItem messageItem) {
        if (payload != null && payload.containsKey("EXTRA_MESSAGE_STATE")) {
            int state = payload.getInt("EXTRA_MESSAGE_STATE");
            statusText = getViewContext().getString(state == MessagingChatMessage.MessageState.READ.ordinal()
                    ? StringRes.lp_accessibility_read
                    : state == MessagingChatMessage.MessageState.ERROR.ordinal()
                    ? StringRes.lp_accessibility_not_sent
                    : StringRes.lp_accessibility_received);
        }
    }

    /** The text bubble holds no image; bubbles that show one drop it here. */
    public void clearImage() {
    }

    public void updateAccessibility() {
        String sender = !TextUtils.isEmpty(senderName) ? senderName + ": " : "";
        setDescription(sender + captionView.getText() + ", " + statusText);
    }
}
