/*
 * Bundles a UserInfo listener with an account id and optional authentication params on top of
 * ChatConfig.
 */
package app.messaging.ui;

import com.evdedex.infra.auth.LPAuthenticationParams;

import androidx.annotation.Nullable;

import chat.ChatConfig;

import listener.api.UserInfo;

public class ChatInitParams extends ChatConfig {
    public UserInfo listener;

    public ChatInitParams(
        UserInfo listener, String accountId, @Nullable LPAuthenticationParams authParams
    ) {
        // The first two superclass arguments are always null, and authParams may itself be null.
        super(null, null, accountId, authParams);
        this.listener = listener;
    }

    public UserInfo getListener() {
        return listener;
    }
}
