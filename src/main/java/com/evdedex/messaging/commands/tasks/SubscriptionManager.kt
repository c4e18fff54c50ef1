package com.evdedex.messaging.commands.tasks

import android.os.Bundle
import events.EventBus
import logging.Logger
import app.request.SubscriptionRequest
import messaging.ChatSdk
import app.support.LocalBroadcastSender

internal class SubscriptionManager {

    // Maps subscribed dialogIds to whether their first event is still awaited
    internal val subscribed = HashMap<String, Boolean>()

    // Maps conversationIds with a flag to initial conversation fetch
    internal val conversationFlags = HashMap<String, Boolean>()

    // Subscribe for event for a dialogId in order to notify when we receive new event for this dialog
    fun subscribe(controller: ChatSdk, brandID: String, conversationId: String, dialogId: String, lastSeq: Int, fetchConversation: Boolean) {

        // A lastSeq of -1 means nothing received yet, so the request starts from seq 0. Example:
        // -1 becomes 0, 5 stays 5.
        val lastSeqTemp = if (lastSeq == -1) 0 else lastSeq

        val connectionUrl = controller.brands.getConnectionUrl(brandID)
        // Without a connection URL nothing is sent and the dialog is not marked, so a later call
        // can subscribe again.
        if (connectionUrl == null) {
            Logger.i(TAG, "The brand (wih ID: $brandID) has no connection URL!")
            return
        }

        // Check if we already subscribed
        if (subscribed.containsKey(dialogId).not()) {
            // Else - NOT subscribed yet, so let's subscribe
            Logger.i(TAG, "Adding subscription for dialogId: $dialogId from seq: $lastSeqTemp")

            // Set that we subscribed to this dialog
            subscribed[dialogId] = true

            //Set that we should fetch conversation after connection
            conversationFlags[dialogId] = fetchConversation

            // Send subscribe request and pass the last seq. we managed to get so far
            val subReq = SubscriptionRequest(connectionUrl, conversationId, dialogId, lastSeqTemp)

            // The dialog is marked before posting, so a repeat call for the same dialogId sends no
            // second request.
            EventBus.getInstance().post(subReq)
        } else {
            // Already subscribed for notification
            Logger.i(TAG, "Already added subscription for dialogId: $dialogId Subscription already exists!")
        }
    }

    /**
     * Only the subscription map is emptied; conversationFlags keep their values.
     */
    fun clearSubscriptions() {
        subscribed.clear()
    }

    /**
     * Returns true only for the first event after subscribing; later events and unknown dialogIds
     * return false.
     */
    fun onEventReceived(dialogId: String): Boolean {
        // Check if we have subscription for this dialogId
        val isFetchConversation = subscribed[dialogId] ?: false
        if (isFetchConversation == true) {
            Logger.i(TAG, "onReceivedEvent! sending intent notification received for dialogId: $dialogId")

            // Send the broadcast for the dialog with message
            val bundle = Bundle()
            bundle.putBoolean(SUCCESS_KEY, true)
            // The action is the prefix followed by the dialogId, so receivers listen per dialog.
            LocalBroadcastSender.sendLocalBroadcastWithExtras("$COMPLETED_EVENT_ACTION$dialogId", bundle)

            // Set to false so later events for this dialog send no further broadcast.
            subscribed[dialogId] = false
        }

        return isFetchConversation
    }

    /**
     * Returns the stored flag, then stores true, so every later call returns true. An unknown id
     * returns false once.
     */
    fun takeFlag(conversationId: String):Boolean {
        val fetchConversation = conversationFlags[conversationId] ?: false
        conversationFlags[conversationId] = true

        return fetchConversation
    }

    companion object {
        private const val TAG = "SubscriptionManager"
        var SUCCESS_KEY = "TASK_SUCCESS"
            private set
        var ERROR_KEY = "TASK_ERROR_MESSAGE"
            private set
        var COMPLETED_EVENT_ACTION: String = "MESSAGE_EVENT_COMPLETED"
            private set
        /**
         * Broadcasts with success false on the same per-id action that onEventReceived uses with
         * success true.
         */
        fun notifyCompleted(conversationId: String) {

            val bundle = Bundle()
            bundle.putBoolean(SUCCESS_KEY, false)
            LocalBroadcastSender.sendLocalBroadcastWithExtras("${COMPLETED_EVENT_ACTION}$conversationId", bundle)
        }
    }
}
