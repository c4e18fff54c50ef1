/*
 * Handles co-browse session updates for a messaging conversation. handleCoBrowseInvitation first
 * finds the open MAIN dialog. It then merges the incoming co-browse metadata with any stored copy
 * and persists it in ConfigManager under the brand and dialog id. On an invitation it adds a
 * COBROWSE message to the main dialog unless one already refers to the co-browse dialog, and when
 * a mode is set it looks up the agent and adds a formatted controller system message. It finishes
 * by sending the BROADCAST_COBROWSE_RECEIVED local broadcast, while cancelCoBrowse separately
 * posts an action to a given URL using the brand's token.
 */
package app.messaging;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.Dialog;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.network.http.request.HttpPostRequest;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

import messaging.ChatSdk;
import controller.ChatSdkProvider;

import conversation.response.Conversation;

import database.DataBaseCommand;

import http.HttpClient;

import app.callback.LoadCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import app.conversations.AgentProfile;
import conversations.CoBrowseMetadata;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.ConfigManager;

import requestbody.JsonRequestBody;

import utils.EventIdGenerator;
import app.support.LocalBroadcastSender;

public class CoBrowseManager {

    /**
     * Shared instance; handleCoBrowseInvitation and its helpers call through INSTANCE rather than
     * this, so the stored state they touch is the same for all callers.
     */
    public static final CoBrowseManager INSTANCE = new CoBrowseManager();
    /**
     * The prefix is joined to the dialog id with no separator, so dialog "d1" is stored under key
     * "cobrowse_metadatad1", with the brand id passed as the second ConfigManager argument.
     */
    public static String metadataKeyPrefix = "cobrowse_metadata";

    // Cobrowse states
    public static String videoCallType = "VIDEO_CALL";
    public static String invitedState = "INVITED";
    public static String closedState = "CLOSED";
    public static String acceptedState = "ACCEPTED";

    public static String joinedState = "joined";
    public static String acceptedAgentState = "accepted";
    public static String consumerLeftState = "consumer_left";

    /**
     * Builds the JSON body {"action": action} and posts it to url with the brand's token as a
     * bearer authorization header. The outcome is only logged, and a JSONException while building
     * the body stops the method before any request is sent.
     */
    public void cancelCoBrowse(String brandId, String url, String action) {
        try {
            // The token is fetched from the SDK's accounts on every call, for the given brandId.
            String jwt = ChatSdkProvider.getInstance().getSdk().accounts.getToken(brandId);
            JSONObject json = new JSONObject();
            json.put("action", action);
            HttpPostRequest cancelCoBrowseRequest = new HttpPostRequest(url);
            JsonRequestBody body = new JsonRequestBody(json);
            cancelCoBrowseRequest.setBody(body);
            cancelCoBrowseRequest.addHeader("authorization", "bearer " + jwt);
            cancelCoBrowseRequest.setCallback(new LoadCallback<String,Exception>() {
                @Override
                public void onSuccess(String response) {
                    // An empty response is reported as an error but changes nothing. A non-empty
                    // response is ignored.
                    if (TextUtils.isEmpty(response)) {
                        Logger.instance.reportError("CoBrowseManager", ErrorCode.ERR_00000158, "Received empty response from server for cancel cobrowse");
                    }
                }

                @Override
                public void onError(Exception exception) {
                    // A null exception is not reported.
                    if (exception != null) {
                        Logger.instance.reportException("CoBrowseManager", ErrorCode.ERR_00000158, "Failed to send cancel CoBrowse request.", exception);
                    }
                }
            });
            HttpClient.send(cancelCoBrowseRequest);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Adds a CONTROLLER_SYSTEM message with the given text and timestamp on dialogId, but only
     * when controllerSystemMessagePresent is false. It is the result callback used by
     * addControllerMessageIfNeeded. The Boolean is unboxed, so a null flag throws
     * NullPointerException.
     */
    public static void addControllerSystemMessage(String agentId, String message, long lastDialogUpdateTs, String dialogId, ChatSdk chatSdk, Boolean controllerSystemMessagePresent) {
        if (!controllerSystemMessagePresent) {
            MessagingChatMessage msg = new MessagingChatMessage(agentId, message,
                    lastDialogUpdateTs, dialogId,
                    EventIdGenerator.generate(),
                    MessagingChatMessage.MessageType.CONTROLLER_SYSTEM,
                    MessagingChatMessage.MessageState.RECEIVED,
                    -7,
                    ContentType.text_plain.getText(),
                    EncryptionVersion.NONE);
            chatSdk.messages.addMessage(msg, true).execute();
        }
    }

    /**
     * Order matters here. The main dialog check comes first, then the metadata merge and save,
     * then the invitation message, then the controller message, and finally the broadcast. An
     * early return at either check skips saving, message creation and the broadcast.
     */
    public void handleCoBrowseInvitation(String brandId, ChatSdk chatSdk, final Dialog dialog, Conversation connectionInfo, String agentId) {
        Dialog mainDialog = null;
        // The loop does not break, so if several dialogs are MAIN the last one in the list is
        // used.
        for (Dialog d : connectionInfo.conversationDetails.dialogs) {
            if (d.dialogType == DialogType.MAIN) {
                mainDialog = d;
            }

        }
        // Without an open main dialog nothing is saved, added or broadcast.
        if (mainDialog==null || !mainDialog.isOpen) {
            Logger.instance.reportError("CoBrowseManager", ErrorCode.ERR_00000159, "main dialog missing or closed");
            return;
        }

        // Load previously saved metadata
        CoBrowseMetadata metadata = INSTANCE.loadMetadata(connectionInfo.conversationDetails.brandId,dialog.dialogId);
        // A callLink stored earlier is carried into dialog.coBrowseMetadata when the incoming one lacks it. The
        // metadata is saved after this merge, so a later update without the link does not drop it.
        if( metadata!=null && dialog.coBrowseMetadata!=null && dialog.coBrowseMetadata.callLink==null) {
            dialog.coBrowseMetadata.callLink = metadata.callLink;
        }

        // From here the incoming dialog's metadata replaces the stored copy. The stored copy was
        // used only to supply a missing callLink.
        metadata = dialog.coBrowseMetadata;
        // A dialog with no metadata is rejected before saveMetadata, so any previously stored
        // metadata stays as it was.
        if( metadata == null) {
            Logger.instance.reportError("CoBrowseManager", ErrorCode.ERR_00000159,"metadata is missing");
            return;
        }

        // Save metadata in preferences
        saveMetadata(connectionInfo.conversationDetails.brandId, dialog.dialogId,metadata);

        // An AtomicBoolean is used so the query-callback lambda below can set it while the
        // variable stays effectively final. Its value is read into the broadcast bundle as
        // "newMessages".
        AtomicBoolean cobrowseCreatedInFileStore = new AtomicBoolean(false);

        // Only invitations can create a message. Other session states just update the stored
        // metadata and go on to the broadcast.
        if(dialog.coBrowseMetadata.isInvitation()) {
            // Existing messages are found by comparing their text with the co-browse dialog id,
            // because addCoBrowseMessage stores a dialog id as the message text.
            ArrayList<com.evdedex.messaging.model.FullMessageRow> messagesOnMainDialogId = INSTANCE.getCoBrowseMessages(chatSdk, mainDialog.dialogId, dialog.coBrowseMetadata.dialogId, null, null);

            Logger.instance.debug("CoBrowseManager", "CoBrowse INVITATION intercepted!! callLink: " + dialog.coBrowseMetadata.callLink);
            Logger.instance.debug("CoBrowseManager", "CoBrowse found " + messagesOnMainDialogId.size() + " messages on mainDialogId " + mainDialog.dialogId + " with coBrowseDialog " + dialog.coBrowseMetadata.dialogId);

            // On the first invitation update no match exists, so one COBROWSE message is added and
            // the dialog is refreshed. A repeated update for the same co-browse dialog finds one
            // match and adds nothing.
            if (messagesOnMainDialogId.size() == 0) {
                Logger.instance.debug("CoBrowseManager", "CoBrowse INVITATION intercepted!! creating a message for dialogId: " + dialog.dialogId);
                INSTANCE.addCoBrowseMessage(chatSdk, dialog.dialogId, dialog.metaDataLastUpdateTs, mainDialog.dialogId, agentId);
                cobrowseCreatedInFileStore.set(true);
                chatSdk.dialogs.refreshDialog(dialog.dialogId);
            } else {
                Logger.instance.debug("CoBrowseManager", "CoBrowse has already a message. Updated only the CoBrowse metadata");
            }
        }

        // The preference defaults to true when the key is absent.
        boolean isAllowTranscendentMessagePreferenceEnabled = ConfigManager.getInstance().getBoolean("enable_transcendent_messages_preference_key", "appLevelPreferences", true);

        // The controller message is added only when a mode is set and either the brand is
        // authenticated or the preference is enabled.
        if (dialog.coBrowseMetadata.mode != null && (ChatSdkProvider.getInstance().getSdk().accounts.isAuthenticated(brandId) || isAllowTranscendentMessagePreferenceEnabled)) {
            String packageName = Infra.instance.getContext().getPackageName();
            // The resource name is "cobrowse_" followed by the automatic message key, looked up as
            // a string in the app package. getIdentifier returns 0 when no such resource exists,
            // and getString(0) then throws Resources.NotFoundException.
            int key = Infra.instance.getContext().getResources().getIdentifier("cobrowse_" + dialog.coBrowseMetadata.getAutomaticMessageKey(), "string", packageName);
            String message = Infra.instance.getContext().getString(key);
            // The first agent id in the participants is used. An empty array throws
            // ArrayIndexOutOfBoundsException.
            String agentIdActiveConversation = connectionInfo.conversationDetails.participants.agentIds[0];
            DataBaseCommand getAgentRequest = ChatSdkProvider.getInstance().getSdk().users.getUserById(agentIdActiveConversation);
            final Dialog activeMainDialog = mainDialog;

            getAgentRequest.setQueryCallback(
                    (DataBaseCommand.QueryCallback<AgentProfile>) agentProfile -> {
                        if (agentProfile != null) { // Agent is available
                            // The resource text is a format string whose placeholder receives the
                            // agent's display name.
                            String msgText = String.format(message, agentProfile.getDisplayName());
                            // Going through addControllerMessageIfNeeded means no second message
                            // is added when one already exists for the main dialog at this
                            // timestamp.
                            INSTANCE.addControllerMessageIfNeeded(ChatSdkProvider.getInstance().getSdk(),
                                    activeMainDialog.dialogId,
                                    dialog.metaDataLastUpdateTs,
                                    agentIdActiveConversation,
                                    msgText);
                            cobrowseCreatedInFileStore.set(true);
                        } else { // There is no agent in active conversation, add "system message"
                            Logger.instance.debug("CoBrowseManager", "CoBrowseLogic Agent NOT available, showing system message");
                        }
                    }
            ).execute();
        }

        Logger.instance.debug("CoBrowseManager", "CoBrowse intercepted!! "+dialog.coBrowseMetadata.sessionState+"  dialog.metaDataLastUpdateTs: "+dialog.metaDataLastUpdateTs+"   dialogId: "+dialog.coBrowseMetadata.dialogId+"  getAutomaticMessageKey: "+dialog.coBrowseMetadata.getAutomaticMessageKey());

        // Broadcast receivers read these extras by these key names, so renaming a key breaks them.
        Bundle bundle = new Bundle();
        bundle.putString("dialogId",metadata.dialogId);
        bundle.putString("brandId",brandId);
        bundle.putString("agentId",connectionInfo.conversationDetails.participants.agentIds[0]);
        bundle.putString("sessionState",metadata.sessionState);
        bundle.putString("automaticMessageKey",metadata.getAutomaticMessageKey());
        bundle.putBoolean("newMessages",cobrowseCreatedInFileStore.get());
        bundle.putString("mainDialogId",mainDialog.dialogId);
        LocalBroadcastSender.sendLocalBroadcastWithExtras("BROADCAST_COBROWSE_RECEIVED", bundle);
    }

    /**
     * Stores a COBROWSE message on mainDialogId whose text is dialogId, attributed to ctrlId and
     * timestamped dialogUpdateTs. getCoBrowseMessages finds it again by that text.
     */
    public void addCoBrowseMessage(ChatSdk chatSdk, String dialogId, long dialogUpdateTs, String mainDialogId, String ctrlId) {

            MessagingChatMessage msg = new MessagingChatMessage(ctrlId, dialogId, dialogUpdateTs,
                    mainDialogId, EventIdGenerator.generate(), MessagingChatMessage.MessageType.COBROWSE,
                    MessagingChatMessage.MessageState.RECEIVED,
                    EncryptionVersion.NONE);

            chatSdk.messages.addMessage(msg, true).execute();
    }

    /**
     * Asks the message store whether a controller message already exists for dialogId at
     * lastCloseDialogUpdateTs. It then passes the Boolean answer to addControllerSystemMessage,
     * which adds the message only on false.
     */
    public void addControllerMessageIfNeeded(ChatSdk chatSdk, String dialogId, long lastCloseDialogUpdateTs, String agentId, String message) {
        chatSdk.messages.controllerMessageExists(dialogId, lastCloseDialogUpdateTs).
                setResultCallback((Boolean b) -> { addControllerSystemMessage(agentId, message, lastCloseDialogUpdateTs, dialogId, chatSdk, b); }).
                execute();
    }

    /**
     * Get all CoBrowse messages associated with mainDialogId, dialogId, timestamp or agent
     *
     * @param mainDialogId the mainDialogId for which we want to get all CoBRowse messages
     * @param dialogId will be not null if we want to get a CoBrowse message associated with that dialogId
     * @param timestamp the timestamp that is associated to agent
     * @param agentId the agent associated to the CoBrowse messages
     * @return the list of CoBrowse messages. It can be an empty list.
     */
    public ArrayList<com.evdedex.messaging.model.FullMessageRow> getCoBrowseMessages(ChatSdk chatSdk, String mainDialogId, String dialogId,
                                                                             Long timestamp, String agentId) {
        // The filters are tried in order. A non-null dialogId matches by message text. Otherwise,
        // when both timestamp and agentId are set, the timestamp must equal and the text must
        // equal agentId. Otherwise every message of mainDialogId is returned.
        ArrayList<com.evdedex.messaging.model.FullMessageRow> cobrowseMessages = new ArrayList<>();
        ArrayList<com.evdedex.messaging.model.FullMessageRow> messages;
        messages = chatSdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, mainDialogId, -1, -1L, -1L);

        // A null result from loadMessages gives an empty list, not null.
        if (messages != null) {
            Logger.instance.debug("CoBrowseManager", "CoBrowse messages retrieved: "+messages.size()+ "   for mainDialogId: "+mainDialogId);
            if (dialogId != null) {
                for (com.evdedex.messaging.model.FullMessageRow message : messages) {
                    if (message.getMessagingChatMessage().getMessage().equals(dialogId)) {
                        cobrowseMessages.add(message);
                    }
                }
            } else if (timestamp != null && agentId != null){
                for (com.evdedex.messaging.model.FullMessageRow message : messages) {
                    // The Long timestamp is unboxed for the == comparison, so it compares values
                    // rather than object identity.
                    if (message.getMessagingChatMessage().getTimeStamp() == timestamp && message.getMessagingChatMessage().getMessage().equals(agentId)) {
                        cobrowseMessages.add(message);
                    }
                }
            } else {
                cobrowseMessages.addAll(messages);
            }
        }

        return cobrowseMessages;
    }

    /**
     * Returns null when nothing is stored under the key or when the stored string is not valid
     * JSON.
     */
    @Nullable
    public CoBrowseMetadata loadMetadata(String brandId, String dialogId) {
        try {
            String metadataJsonString = ConfigManager.getInstance().getString(metadataKeyPrefix + dialogId, brandId, null);
            if (metadataJsonString != null) {
                Logger.instance.debug("CoBrowseManager", "CoBrowse manager metadataJson "+ metadataJsonString);
                JSONObject jsonMetadata = new JSONObject(metadataJsonString);
                return new CoBrowseMetadata(jsonMetadata);
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Overwrites any earlier value for the same brand and dialog id, and returns the same metadata
     * object.
     */
    public CoBrowseMetadata saveMetadata(String brandId, String dialogId, CoBrowseMetadata metadata) {
        ConfigManager.getInstance().setString(metadataKeyPrefix+dialogId, brandId, metadata.toJson().toString());
        return metadata;
    }
}
