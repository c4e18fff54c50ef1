/*
 * Shows a text message: when MessageUtils marks the text as markdown, it is rendered with its
 * parsed links in the hyperlink color and made tappable through LinkMovementMethod; any other text
 * goes to the base class, and the message text color is applied when the holder is created.
 */
package app.chat.viewholder;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.markdown.MarkdownRenderer;
import app.messaging.ui.ColorRes2;
import app.support.MessageUtils;
import app.text.TextMessageViewHolder;
import ui.style.ViewStyler;

public class MarkdownTextViewHolder extends TextMessageViewHolder {
    public MarkdownTextViewHolder(final View itemView) {
        super(itemView);
        applyTextColor();
    }

    @Override
    public void s(String ft) {
        if (MessageUtils.isMarkdownMessage(ft)) {
            MarkdownRenderer renderer = MarkdownRenderer.INSTANCE;
            SpannableStringBuilder rendered = renderer.render(
                    ft,
                    renderer.parseLinks(ft),
                    ContextCompat.getColor(g(), ColorRes2.controller_message_markdown_hyperlink_text_color));

            messageView.setText(rendered);
            // Without this movement method, the link spans in the rendered text would not respond
            // to taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            super.s(ft);
        }
    }

    @Override
    public void w() {
        // Uses the text as rendered in the view, so markdown output rather than the raw source is
        // used.
        String msgText = messageView.getText().toString();
        n(msgText);
    }

    public void applyTextColor() {
        ViewStyler.setTextColorRes(messageView, ColorRes2.conversation_controller_message_text_color);
    }
}
