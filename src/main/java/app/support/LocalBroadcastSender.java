/*
 * Sends in-process broadcasts through LocalBroadcastManager using the app context from Infra. Any
 * exception while sending is reported with an error code and is not rethrown, so callers cannot
 * tell that sending failed.
 */
package app.support;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;

import logging.Logger;

public class LocalBroadcastSender {

    public static void sendLocalBroadcast(String action) {
        Intent broadcastIntent = new Intent(action);
        try {
            LocalBroadcastManager.getInstance(Infra.instance.getContext()).sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            Logger.instance.reportException("LocalBroadcast", ErrorCode.ERR_00000023, "Failed to send broadcast with action: " + action + ". And Reason is: ", e);
        }

    }

    public static void sendLocalBroadcastWithExtras(String action, Bundle bundle) {
        Intent broadcastIntent = new Intent(action);
        // The extras are attached before the try block, so only a failure inside the send itself
        // is caught and reported.
        broadcastIntent.putExtras(bundle);
        try {
            LocalBroadcastManager.getInstance(Infra.instance.getContext()).sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            // The bundle text passes through Logger's mask before it goes into the report.
            Logger.instance.reportException("LocalBroadcast", ErrorCode.ERR_00000024, "Failed to send broadcast with action: " + action + " and bundle: " + Logger.instance.mask(bundle.toString()) + ". And Reason is: ", e);
        }
    }
}
