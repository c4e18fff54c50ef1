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
import ui.contextual.ContextualActionHandler;

/**
 * A message bubble of the conversation screen: its text (the caption of file and form bubbles),
 * the sender's name and the message's delivery status, which its accessibility description reads.
 */
public class BaseMessageViewHolder extends BaseViewHolder {
    public TextView messageView;
    public TextView captionView;
    public TextView timestampView;
    /** The list's contextual actions (copy, multi-select) and this bubble's position in their selection. */
    public ContextualActionHandler actionHandler;
    public long actionId;
    public String senderName;
    public String statusText = "";

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        messageView = itemView.findViewById(IdRes.lpui_message_text);
        captionView = messageView;
        timestampView = itemView.findViewById(IdRes.lpui_message_timestamp);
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

    /** The message's text as shown. */
    public String i() {
        return messageView.getText().toString();
    }

    /** The bubble's position in the list. */
    public int h() {
        return getBindingAdapterPosition();
    }

    /** A tap on the message's text runs the listener. */
    public void q(View.OnClickListener listener) {
        messageView.setOnClickListener(listener);
    }

    /** A long press selects or unselects the bubble in the handler's selection; it takes the press. */
    public boolean E() {
        o(actionHandler.toggleSelection((int) actionId, this, null));
        return true;
    }

    /** Shows the bubble selected or not. */
    public void o(boolean selected) {
        itemView.setSelected(selected);
    }

    /** The bubble's title, where it has one (a form's). */
    public String getTitle() {
        return null;
    }

    /** Styles the bubble; the text bubble keeps the layout's look. */
    public void applyBubbleStyle() {
    }

    /** The holder is recycled: bubbles drop what they were bound to. */
    public void m() {
    }

    /** The text bubble holds no image; bubbles that show one drop it here. */
    public void clearImage() {
    }

    public void updateAccessibility() {
        String sender = !TextUtils.isEmpty(senderName) ? senderName + ": " : "";
        setDescription(sender + captionView.getText() + ", " + statusText);
    }
}
