/*
 * Gives chat toolbars a shared base on top of the AppCompat Toolbar: public fields for history
 * display state, image mode and brand, plus empty hooks that subclasses override. refreshContent
 * and resetState forward to onRefreshed and onReset, so callers use those entry points while
 * subclasses fill in the hooks. The setters for agent name, image mode and conversations do
 * nothing here.
 */
package app.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.evdedex.infra.LPConversationsHistoryStateToDisplay;

import com.evdedex.api.response.types.ConversationState;

/**
 * Base class for chat toolbars
 */
public abstract class ChatToolbar extends Toolbar {

    public LPConversationsHistoryStateToDisplay conversationsHistoryStateToDisplay;
    /**
     * setFullImageMode here does not write this field.
     */
    public boolean fullImageMode;
    public String brandId;

    public ChatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void onRefreshed() {

    }

    public void onHide() {

    }

    public void onReset() {
    }

    public void onClear() {
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void refreshContent() {
        onRefreshed();
    }

    /**
     * Sends a focus event to the first AppCompatImageButton child only, stopping after it; with no
     * such child nothing is sent.
     */
    public void sendAccessibilityFocus() {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof AppCompatImageButton) {
                child.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return;
            }

        }
    }

    public void resetState() {
        onReset();
    }

    public void setAgentName(String agentName) {
    }

    public void setFullImageMode(boolean isFullImage) {
    }

    public void updateConversations(boolean isOpen, ConversationState conversationStates) {
    }

    public void onConversationsUpdated(ConversationState conversationStates) {
    }

    public void setConversationsHistoryStateToDisplay(LPConversationsHistoryStateToDisplay conversationsHistoryStateToDisplay) {
        this.conversationsHistoryStateToDisplay = conversationsHistoryStateToDisplay;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
