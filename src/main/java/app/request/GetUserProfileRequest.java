/*
 * Sends a GetUserProfile request for userId and turns the reply into an AgentProfile tagged with
 * that userId. The handler pushes the profile to the message store and then the user store. For
 * AGENT users only, it then queries the dialog for conversationId and passes the result to
 * handleAgentDetails. That method notifies agent details only when the dialog's agent is agentId
 * and the dialog is OPEN, but it always tells the message store that details for conversationId
 * changed. Both fields are read when the response arrives, not when the request is sent.
 */
package app.request;

import android.text.TextUtils;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.response.types.DialogState;

import app.conversations.AgentInfo;
import app.conversations.AgentProfile;

import handlers.ResponseHandler;

import logging.Logger;

import messaging.ChatSdk;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.BaseRequest;
import protocol.GetUserProfile;

/**
 * Requests a user profile over the socket of brandId. The response is stored as an
 * AgentProfile, and agent profiles also trigger a dialog lookup.
 */
public class GetUserProfileRequest extends BaseRequest<GetUserProfile.Response,GetUserProfileRequest>
{
    public final String userId;
    /**
     * Not final and read inside handle, so a value changed after sending still decides whether the
     * dialog lookup runs.
     */
    public UserProfile.UserType userType;
    public final ChatSdk sdk;
    public String conversationId = "";
    /**
     * Both default to empty, so callers set them before sending. getData sends userId, and the
     * dialog lookup uses conversationId.
     */
    public String agentId = "";

    public GetUserProfileRequest(ChatSdk sdk, String brandId, String userId, UserProfile.UserType userType) {
        // The socket URL is resolved from brandId once, at construction.
        super(sdk.accounts.getSocketUrl(brandId));
        this.sdk = sdk;
        this.userId = userId;
        this.userType = userType;
    }

    @Override
    public String getRequestName() {
        return "GetUserProfile";
    }

    @Override
    public ResponseHandler<GetUserProfile.Response, GetUserProfileRequest> getResponseHandler() {
        return new ResponseHandler<GetUserProfile.Response, GetUserProfileRequest>() {
            @Override
            public boolean handle(GetUserProfile.Response getUserProfileResponse) {
                getUserProfileResponse.getBody().A(userType);
                final AgentProfile userProfile = new AgentProfile(getUserProfileResponse.getBody());
                userProfile.setUserId(userId);
                // The profile is built and its userId set before either store is notified, so both
                // receive the same tagged object.
                sdk.messages.onUserProfileUpdated(userProfile);
                sdk.users.updateUserProfile(userProfile);

                // Non-agent profiles end here, after the two store updates, with no dialog query.
                if (userType == UserProfile.UserType.AGENT) {
                    sdk.dialogs.queryDialog(conversationId).setCallback(agentInfo -> handleAgentDetails(userProfile, agentInfo)).execute();
                }
                return true;
            }

            @Override
            public GetUserProfile.Response parse(JSONObject jsonObject) throws JSONException {
                return new GetUserProfile.Response(jsonObject);
            }

            @Override
            public String getResponseType() {
                return "userprofile.GetUserProfileResponse";
            }

            public final void handleAgentDetails(final AgentProfile userProfile, AgentInfo agentInfo) {
                // Both checks must pass: a dialog led by another agent, or one that is not OPEN,
                // skips the notification. TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(agentInfo.getAgentId(), agentId) && agentInfo.getState() == DialogState.OPEN) {
                    Logger.instance.debug("GetUserProfile", "onResult: Calling agent details callback");
                    sdk.notifyAgentDetails(userProfile, agentInfo.getAgentDetails());
                }

                Logger.instance.debug("GetUserProfile", "got user details ("+Logger.instance.mask(agentId)+") related to conversation: " + conversationId);
                // Runs whether or not the agent matched, so listeners of conversationId are
                // refreshed on every agent lookup.
                sdk.messages.onAgentDetailsUpdated(conversationId);
            }
        };
    }

    @Override
    public String getData() {
        // Only userId goes into the payload; userType shapes handling of the reply but is never
        // sent.
        return new GetUserProfile(userId).toJsonString(getRequestId());
    }
}
