/*
 * Base for per-item behaviour in a conversation message list. Subclasses supply click and
 * long-click listeners, binding, recycling and a selection mode. The shared state is the item
 * action, a multi-select flag, the list of selected positions, and an activity provider and link
 * listener that are set after construction. isSupported is the common filter for which messages
 * qualify: only those with non-empty text and a non-empty content type that is not a voice type.
 */
package ui.contextual;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.conversations.ConversationMessage;

public abstract class ContextualActionHandler {
    public ContextualItemAction contextualAction;
    public boolean multiSelect;
    /**
     * Null until setActivityProvider is called; the constructor does not set it.
     */
    public ActivityProvider activityProvider;
    public FieldStatus listener;
    /**
     * Never null after construction. A list passed in is kept as the same object, so the caller's
     * later changes show here.
     */
    public ArrayList<Integer> selectedPositions;

    public ContextualActionHandler(ContextualItemAction contextualAction, ArrayList<Integer> selectedPositions, boolean multiSelect) {
        this.contextualAction = contextualAction;
        this.multiSelect = multiSelect;
        if (selectedPositions != null) {
            this.selectedPositions = selectedPositions;
        } else {
            this.selectedPositions = new ArrayList<>();
        }
    }

    // Return the item action being handled.
    public ContextualItemAction getContextualAction() {
        return contextualAction;
    }

    public abstract View.OnClickListener createClickListener(int position, BaseViewHolder viewHolder, ConversationMessage message);

    public abstract View.OnLongClickListener createLongClickListener(int position, BaseViewHolder viewHolder, ConversationMessage message);

    public abstract void bindItem(int position, BaseViewHolder viewHolder, ConversationMessage currentMessage);

    public abstract void recycleViewHolder(RecyclerView.ViewHolder holder);

    public abstract ArrayList<Integer> getSelectedPositions();

    public abstract boolean isCopyEnabled();

    public abstract boolean isSelectionMode();

    public abstract void clearSelection();

    // Selects or unselects the item; whether it is selected now.
    public abstract boolean toggleSelection(int position, BaseViewHolder viewHolder, ConversationMessage message);

    // The listener the items tell of taps on their links.
    public FieldStatus getMessageListener() {
        return listener;
    }

    // Only messages with text and a content type are supported; voice messages are excluded.
    public boolean isSupported(ConversationMessage message) {
        // For example, content type TEXT passes, while AUDIO_VOICE fails because contains matches
        // the substring anywhere; the match is case-sensitive, so only upper-case VOICE excludes.
        return message != null && !TextUtils.isEmpty(message.getText()) && !TextUtils.isEmpty(message.getContentType()) && !message.getContentType().contains("VOICE");
    }

    public void setActivityProvider(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public void setListener(FieldStatus listener) {
        this.listener = listener;
    }

}
