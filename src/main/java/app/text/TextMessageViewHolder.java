package app.text;

import android.view.View;

import app.chat.viewholder.BaseMessageViewHolder;
import app.support.MessageUtils;

/** A text message bubble: shows the text, with its web addresses tappable, and reads it out. */
public class TextMessageViewHolder extends BaseMessageViewHolder {
    public TextMessageViewHolder(View itemView) {
        super(itemView);
    }

    public void s(String text) {
        bindContent(text, MessageUtils.containsUrl(text));
    }

    public void w() {
        n(messageView.getText().toString());
    }
}
