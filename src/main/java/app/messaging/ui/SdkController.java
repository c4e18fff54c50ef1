/*
 * Connects the messaging UI to the shared ChatSdkHolder. initSdk logs version strings, then
 * initializes the holder with a callback that returns the caller's UserInfo and records the
 * account id on start. fetchAgent requests an agent profile, and applyAgentData turns the result
 * into AgentData pushed to the holder's agentDataHolder.
 */
package app.messaging.ui;

import android.content.Context;
import android.text.TextUtils;

import app.conversations.AgentProfile;

import initialization.SdkCallback;

import chat.ChatSdkHolder;

import com.evdedex.messaging.model.AgentData;

import listener.api.UserInfo;

import logging.Logger;

public class SdkController {
    public String accountId;

    /**
     * Stores accountId on the given controller and returns that same id. The start callback passes
     * SdkController.this here.
     */
    public static String setAccountId(SdkController controller, String accountId) {
        controller.accountId = accountId;
        return accountId;
    }

    public static void applyAgentData(String agentId, AgentProfile profile) {
        AgentData agentData = new AgentData();

        // A null profile still produces an update: a fresh AgentData with none of these fields set
        // and agentId not copied.
        if (profile != null) {
            agentData.d = profile.getFirstName();
            agentData.e = profile.getLastName();
            agentData.i = profile.getAvatarUrl();
            agentData.q = profile.getEmployeeId();
            agentData.r = profile.getNickname();
            agentData.s = agentId;
        }

        ChatSdkHolder.getInstance().getMessagingController().agentDataHolder.update(agentData);
    }

    public void initSdk(Context context, ChatInitParams parameters) {
        String moduleInfraVersion = "5.9.0";
        String moduleUiVersion = "5.9.0";
        String moduleMessagingVersion = "5.9.0";
        String moduleMessagingUiVersion = "5.9.0";

        Logger.INSTANCE.log("MessagingUi", "init: Infra module version" + " = " + moduleInfraVersion);

        Logger.INSTANCE.log("MessagingUi", "init: UI module version" + " = " + moduleUiVersion);

        Logger.INSTANCE.log("MessagingUi", "init: Messaging module version" + " = " + moduleMessagingVersion);

        Logger.INSTANCE.log("MessagingUi", "init: MessagingUi module version" + " = " + moduleMessagingUiVersion);

        // accountId is set only inside start, so it stays null until ChatSdkHolder invokes that
        // callback.
        ChatSdkHolder.getInstance().init(context, parameters, new SdkCallback() {
            @Override
            public UserInfo getUserInfo() {
                return parameters.getListener();
            }

            @Override
            public void start() {
                Logger.INSTANCE.log("MessagingUi", "Initializing...");
                setAccountId(SdkController.this, parameters.getAccountId());
            }
        });
    }

    public boolean isReady() {
        return ChatSdkHolder.getInstance().isInitialized();
    }

    public void fetchAgent(String agentId) {
        // Null or empty ids return before any fetch, so applyAgentData never runs for them.
        if (TextUtils.isEmpty(agentId)) {
            return;
        }
        ChatSdkHolder.getInstance().getMessagingController().agentProfiles.fetch(agentId)
                .onResult(profile -> applyAgentData(agentId, profile))
                .execute();
    }
}
