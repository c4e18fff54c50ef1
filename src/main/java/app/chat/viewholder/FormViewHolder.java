/*
 * Renders a form-invitation chat bubble. bindContent parses JSON content into formId, invitationId
 * and formTitle, and refreshForm looks the form up by invitationId to show its status.
 * showFormStatus sends READY to showReadyState, which shows the fill-in button, and sends other
 * known statuses to showStatusLayout, which sets formWrapper GONE and shows the caption and icon
 * from statusDisplayMap. Message-state changes arrive through updateMessageState or restoreState
 * and are turned into a form status by applyStateOrdinal. Tapping the button runs submitForm,
 * which checks connectivity, starts the progress animation, and then either opens the form or
 * aborts it.
 */
package app.chat.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;

import animation.DrawableAnimator;

import messaging.ChatSdk;
import chat.ChatSdkHolder;

import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.messaging.model.Form;
import com.evdedex.messaging.model.MessagingChatMessage.MessageState;

import app.consumer.MessageItem;

import java.io.Serializable;
import java.util.HashMap;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.messaging.ui.ColorRes2;
import app.messaging.ui.DimenRes2;
import app.messaging.ui.DrawableRes2;
import app.messaging.ui.IdRes;
import app.messaging.ui.StringRes;

import ui.style.ViewStyler;

public class FormViewHolder extends BaseMessageViewHolder {

    public static final String LOG_TAG = "c";

    public Button formButton;
    public RelativeLayout formWrapper;
    public ImageView formImage;
    public ImageView formIcon;
    public ImageView progressBar;
    public TextView titleView;

    /**
     * Filled by parseFormData and null until content is bound, so the constructor's refreshForm
     * runs with a null title and a null invitation id.
     */
    public String formTitle;
    public String formId;
    public String invitationId;
    /**
     * Read by updateAccessibility to decide whether to announce the fill-in button. It is set by
     * setMessageState and restoreState, but not by updateMessageState.
     */
    public MessageState messageState;

    /**
     * Maps a FormStatus name to a pair of caption text and status-icon drawable id. The raw Pair
     * type is why readers cast first and second. READY carries -1 instead of an icon, and
     * showFormStatus sends READY to showReadyState, which hides the icon rather than reading it.
     */
    public HashMap<String, Pair> statusDisplayMap;


    public FormViewHolder(View itemView, final String conversationId) {
        super(itemView);

        formIcon = itemView.findViewById(IdRes.lpui_message_form_icon);
        formImage = itemView.findViewById(IdRes.lpui_message_form_image);
        formWrapper = itemView.findViewById(IdRes.lpui_message_form_wrapper);
        progressBar = itemView.findViewById(IdRes.lpui_message_form_progressbar);
        titleView = itemView.findViewById(IdRes.lpui_message_text_title);
        formButton = itemView.findViewById(IdRes.lpui_message_form_btn);

        // The listener captures this holder's conversationId, so each click checks connectivity
        // for that conversation and opens the form in it.
        formButton.setOnClickListener(v -> onFormButtonClick(conversationId, v));

        //handle form status
        statusDisplayMap = new HashMap<>();
        // ABORTED and ERROR share both the error text and the error icon. VIEWED and EXPIRED share
        // the no-access icon but each has its own text.
        statusDisplayMap.put(Form.FormStatus.READY.name(), new Pair<>(formButton.getResources().getString(StringRes.lpmessaging_ui_secure_form_to_fill_in_message), -1));
        statusDisplayMap.put(Form.FormStatus.ABORTED.name(), new Pair<>(formButton.getResources().getString(StringRes.lpmessaging_ui_secure_form_error_message), DrawableRes2.lpmessaging_ui_ic_pci_form_error));
        statusDisplayMap.put(Form.FormStatus.ERROR.name(), new Pair<>(formButton.getResources().getString(StringRes.lpmessaging_ui_secure_form_error_message), DrawableRes2.lpmessaging_ui_ic_pci_form_error));
        statusDisplayMap.put(Form.FormStatus.VIEWED.name(), new Pair<>(formButton.getResources().getString(StringRes.lpmessaging_ui_secure_form_viewed_message), DrawableRes2.lpmessaging_ui_ic_pci_form_no_access));
        statusDisplayMap.put(Form.FormStatus.EXPIRED.name(), new Pair<>(formButton.getResources().getString(StringRes.lpmessaging_ui_secure_form_expired_message), DrawableRes2.lpmessaging_ui_ic_pci_form_no_access));
        statusDisplayMap.put(Form.FormStatus.SUBMITTED.name(), new Pair<>(formButton.getResources().getString(StringRes.lpmessaging_ui_secure_form_submitted_message), DrawableRes2.lpmessaging_ui_ic_pci_form_submitted));

        //rendering ui
        refreshForm();
    }

    /**
     * A missing formId yields an empty string. A missing invitationId or title throws
     * JSONException before refreshForm runs, so any field already assigned keeps its new value
     * while the view is not refreshed.
     */
    private void parseFormData(String data) throws JSONException {
        JSONObject messageDetails = new JSONObject(data);
        formId = messageDetails.optString("formId");
        invitationId = messageDetails.getString("invitationId");
        formTitle = messageDetails.getString("title");
        refreshForm();
    }

    @Override
    public void applyBubbleStyle() {
        // Only colours are set here: the caption stroke and fill, the icon tint, the text colours
        // and the button. Visibility and content are left to the status methods.
        ViewStyler.setGradientStroke(captionView,
                ColorRes2.agent_bubble_pci_form_invitation_stroke_color,
                DimenRes2.agent_bubble_stroke_width);

        ViewStyler.setGradientColor(captionView, ColorRes2.agent_bubble_pci_form_invitation_background_color);
        ViewStyler.setGradientColor(formImage, ColorRes2.agent_bubble_pci_form_invitation_icon_tint_color);
        ViewStyler.setTextColorRes(titleView, ColorRes2.agent_bubble_pci_form_invitation_title_text_color);
        ViewStyler.setLinkTextColorRes(captionView, ColorRes2.agent_bubble_pci_form_invitation_description_text_color);
        ViewStyler.setTextColorRes(timestampView, ColorRes2.agent_bubble_timestamp_text_color);
        ViewStyler.setTextColorRes(formButton, ColorRes2.agent_bubble_pci_form_invitation_button_text_color);
        ViewStyler.setGradientColor(formButton, ColorRes2.agent_bubble_pci_form_invitation_background_btn_color);
    }

    @Override
    public void bindContent(String content, boolean isLink) {
        // A parse failure is only logged, and the bubble keeps whatever it showed before.
        try {
            parseFormData(content);
        } catch (JSONException e) {
            Logger.INSTANCE.error(LOG_TAG, "cannot parse form data", e);
        }
    }

    /**
     * The aborted layout is shown before the messaging controller is told, so the bubble has
     * already changed when the controller call runs.
     */
    public final void abortForm(Form form) {
        showFormStatus(Form.FormStatus.ABORTED);
        ChatSdkHolder.getInstance().getChatSdk().messagingController.updateFormStatus(form, DeliveryStatus.ABORTED);
    }

    /**
     * The ordinal must index MessageState.values(). For example, PENDING maps to READY and brings
     * the fill-in button back. Any state without a case, such as READ or RECEIVED, falls to the
     * ABORTED default and shows the error layout.
     */
    public final void applyStateOrdinal(int ordinal) {
        MessageState state = MessageState.values()[ordinal];
        Form.FormStatus formState = Form.FormStatus.ABORTED;
        switch (state) {
            case VIEWED:
                formState = Form.FormStatus.VIEWED;
                break;
            case SUBMITTED:
                formState = Form.FormStatus.SUBMITTED;
                break;
            case EXPIRED:
                formState = Form.FormStatus.EXPIRED;
                break;
            case ERROR:
                formState = Form.FormStatus.ERROR;
                break;
            case PENDING:
                formState = Form.FormStatus.READY;
                break;
        }
        Logger.INSTANCE.debug(LOG_TAG, "convertState state: " + ordinal + " formState: " + formState.name());
        showFormStatus(formState);
    }

    public final void onFormButtonClick(String conversationId, View v) {
        Context context = v.getContext();
        submitForm(context, conversationId);
    }

    /**
     * Connectivity is checked before the button is hidden, so a tap while offline only shows a
     * toast and leaves the button usable.
     */
    public final void submitForm(Context context, String conversationId) {
        ChatSdk chatSdk = ChatSdkHolder.getInstance().getChatSdk();

        if (!chatSdk.connection.isNetworkAvailable(conversationId)
                || !chatSdk.connection.isConnected(conversationId)) {
            Toast.makeText(context, StringRes.lp_no_network_toast_message, Toast.LENGTH_LONG).show();
            return;
        }

        // From here on, the button stays hidden with the progress animation running until another
        // status is shown.
        setFormButtonVisible(false);

        // The form is looked up by invitationId. When it cannot be found or its conversation is
        // closed, a toast is shown and abortForm switches the bubble to the error layout.
        Form form = chatSdk.messagingController.formManager.getForm(invitationId);
        if (form == null) {
            Logger.INSTANCE.warn(LOG_TAG, "form not found");
            Toast.makeText(context, StringRes.lp_resend_failed_conversation_closed, Toast.LENGTH_LONG).show();
            abortForm(form);
            return;
        } else if (chatSdk.isConversationClosed(form.b())) {
            Toast.makeText(context, StringRes.lp_resend_failed_conversation_closed, Toast.LENGTH_LONG).show();
            abortForm(form);
            return;
        }

        // When neither check fails, the SDK opens the form with the ids parsed from the content.
        chatSdk.openForm(formId, conversationId, invitationId);
    }


    /**
     * Re-renders from the current fields. The status is shown only when the form manager returns a
     * form for the invitation. The title is always reset, kept out of accessibility focus and made
     * non-clickable.
     */
    public final void refreshForm() {

        ChatSdk sdk = ChatSdkHolder.getInstance().getChatSdk();
        Form form = sdk.messagingController.formManager.getForm(invitationId);
        if (form != null) {
            Form.FormStatus formStatus = form.d();
            showFormStatus(formStatus);
        }
        titleView.setText(formTitle);
        disableAccessibilityFocus(titleView);
        titleView.setOnClickListener(null);
    }


    /**
     * Prevents the given view from taking accessibility focus.
     */
    public final void disableAccessibilityFocus(View view) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                // The default node info is filled in first, and only then is the focused flag
                // cleared on it.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setAccessibilityFocused(false);
            }
        });
    }

    /**
     * A null status changes nothing. A status without an entry in the map sets formWrapper GONE
     * and shows no caption change.
     */
    public final void showFormStatus(Form.FormStatus formStatus) {
        if (formStatus == null) {
            return;
        }
        String state = formStatus.name();
        if (!statusDisplayMap.containsKey(state)) {
            Logger.INSTANCE.warn(LOG_TAG, "No such state!");
            formWrapper.setVisibility(View.GONE);
        } else {
            //if form state is ready - reset view for fill in.
            if (formStatus.equals(Form.FormStatus.READY)) {
                showReadyState();
            } else {
                showStatusLayout(state);
            }
        }

    }

    /**
     * The state must be a key in statusDisplayMap, because get would otherwise return null and
     * reading first would fail. The form image is reset to the plain icon, the status icon comes
     * from the map, and formWrapper is set GONE.
     */
    public final void showStatusLayout(String state) {
        captionView.setText((String) statusDisplayMap.get(state).first);

        Drawable drawble = ResourcesCompat.getDrawable(formIcon.getResources(), DrawableRes2.lpmessaging_ui_ic_pci_form_form_without_status, formIcon.getContext().getTheme());
        formImage.setImageDrawable(drawble);
        formImage.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes2.agent_bubble_pci_form_invitation_icon_tint_color));

        drawble = ResourcesCompat.getDrawable(formIcon.getResources(), (int) (statusDisplayMap.get(state).second), formIcon.getContext().getTheme());
        formIcon.setImageDrawable(drawble);
        formIcon.setVisibility(View.VISIBLE);

        formWrapper.setVisibility(View.GONE);
    }

    /**
     * Restores the fill-in look: the READY caption, the full form image and no status icon. It
     * then calls setFormButtonVisible(true), which also makes formWrapper visible again after
     * showStatusLayout hid it.
     */
    public final void showReadyState() {
        captionView.setText((String) statusDisplayMap.get(Form.FormStatus.READY.name()).first);

        disableAccessibilityFocus(captionView);

        Drawable drawble = formIcon.getResources().getDrawable(DrawableRes2.lpmessaging_ui_ic_pci_form_form);
        formImage.setImageDrawable(drawble);
        formImage.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes2.agent_bubble_pci_form_invitation_icon_tint_color));

        formIcon.setVisibility(View.GONE);

        setFormButtonVisible(true);
    }

    /**
     * Only stores the state; nothing is redrawn.
     */
    public void setMessageState(MessageState messageState) {
        this.messageState = messageState;
    }

    /**
     * READ and RECEIVED show the fill-in button directly, because applyStateOrdinal would map them
     * to ABORTED.
     */
    public void updateMessageState(MessageState messageState) {
        if (messageState == MessageState.READ
                || messageState == MessageState.RECEIVED) {
            showReadyState();
        } else {
            applyStateOrdinal(messageState.ordinal());
        }
    }

    /**
     * formWrapper is always made visible. The button and progress bar swap using INVISIBLE, so the
     * slot keeps its size. The progress drawable animates only while the button is hidden.
     */
    public final void setFormButtonVisible(boolean isVisible) {
        formWrapper.setVisibility(View.VISIBLE);
        formButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        progressBar.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        if (!isVisible) {
            DrawableAnimator.start(progressBar, DrawableRes2.lpmessaging_ui_secure_form_progress_bar);
        }
    }

    @Override
    public void restoreState(Bundle previousState, MessageItem messageItem) {
        // The base state is restored first, then the saved message state is applied on top of it.
        super.restoreState(previousState, messageItem);

        if (previousState != null) {
            Serializable serializable = previousState.getSerializable("EXTRA_MESSAGE_STATE");
            if (serializable != null) {
                // The saved value must be an Integer ordinal, or this cast throws.
                int messageStateOrdinal = (int) serializable;
                // Returning here for READ leaves messageState and the view exactly as they were.
                if (messageStateOrdinal == MessageState.READ.ordinal()) {
                    //don't refresh view on READ message state
                    return;
                }
                applyStateOrdinal(messageStateOrdinal);
                // messageState is stored before updateAccessibility, which reads it to decide
                // whether to announce the button.
                messageState = MessageState.values()[messageStateOrdinal];
                updateAccessibility();
            }
        }
    }

    @Override
    public String getTitle() {
        return formTitle;
    }

    @Override
    public void updateAccessibility() {
        // The spoken text is author, sender, title and caption, optionally followed by the button
        // label and button type, then the received status and statusText, with each part followed
        // by ". ". An empty sender leaves an empty slot, giving text such as "author. . title. ".
        StringBuilder description = new StringBuilder();
        String author = itemView.getContext().getString(StringRes.lp_accessibility_agent);
        String status = itemView.getContext().getString(StringRes.lp_accessibility_received);
        String sender = !TextUtils.isEmpty(senderName) ? senderName : "";
        description.append(author).append(". ")
                .append(sender).append(". ")
                .append(formTitle).append(". ")
                .append(captionView.getText()).append(". ");
        // The button part is added only for READ or RECEIVED, the same states for which
        // updateMessageState shows the button.
        if (messageState == MessageState.READ || messageState == MessageState.RECEIVED) {
            String formButton = itemView.getContext().getString(StringRes.lpmessaging_ui_fill_in_form_text_button);
            String type = itemView.getContext().getString(StringRes.lp_accessibility_sc_button);
            description.append(formButton).append(". ")
                    .append(type).append(". ");
        }
        description.append(status).append(". ")
                .append(statusText);


        setDescription(description.toString());
    }
}
