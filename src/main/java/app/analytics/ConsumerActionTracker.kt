package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsService
import analytics.EventParam
import com.evdedex.infra.analytics.EventName.ConsumerAction
import com.evdedex.infra.auth.LPAuthenticationType

/**
 * Tracks consumer UI/lifecycle related analytics events.
 */
open class ConsumerActionTracker(private val analytics: AnalyticsService) {

    /**
     * The empty companion object lets other code declare extension members on
     * ConsumerActionTracker.Companion even though this class defines none.
     */
    companion object

    /**
     * ConsumerActionEvent [CLICK_STRUCTURED_CONTENT]
     *
     * Event metadata:
     *  - "auth_type":  [LPAuthenticationType]: Authentication type
     *  - "language": [String]: The language code
     *  - "richContent": [Boolean]: The rich content flag
     *  - "action": [String]: The structured content action type
     *
     */
    fun trackStructuredContentClick(
        authType: LPAuthenticationType?,
        language: String,
        richContent: Boolean,
        scActionType: String
    ) {
        // The key strings are the event schema and mix snake_case ("auth_type") with camelCase
        // ("richContent"). Renaming one changes what the analytics backend receives. A null
        // authType is still sent as a param, not dropped.
        analytics.trackEvent(
            AnalyticsEvent(
                ConsumerAction.CLICK_STRUCTURED_CONTENT,
                EventParam("auth_type", authType),
                EventParam("language", language),
                EventParam("richContent", richContent),
                EventParam("action", scActionType)
            )
        )
    }

    /**
     * ConsumerActionEvent [LOAD_SC_IMAGE_FAILED]
     *
     * Event metadata:
     *  - "auth_type": [LPAuthenticationType] The authentication type
     *  - "language": [String] The language code
     *  - "url": [String] The structured content image URL
     *  - "error": [String] The image load error
     *
     * */
    fun trackScImageFailed(
        authType: LPAuthenticationType?,
        language: String,
        imageUrl: String,
        error: String?
    ) {
        // imageUrl is always present, but error is nullable and forwarded as-is, so a failure with
        // no message still produces the event.
        analytics.trackEvent(
            AnalyticsEvent(
                ConsumerAction.LOAD_SC_IMAGE_FAILED,
                EventParam("auth_type", authType),
                EventParam("language", language),
                EventParam("url", imageUrl),
                EventParam("error", error)
            )
        )
    }

    /**
     * ConsumerActionEvent [REQUEST_CONVERSATION]
     *
     * Event metadata:
     *  - "auth_type": [LPAuthenticationType] The authentication type
     *  - "language": [String] The language code
     *  - "isOutBoundCampaignConversation": [Boolean] Whether the conversation belongs to an outbound campaign
     *  - "richContent": [Boolean]: The rich content flag
     *  - "transaction_id": [String] The transaction id
     */
    fun trackRequestConversation(
        authType: LPAuthenticationType?,
        language: String,
        isOutBoundCampaignConversation: Boolean,
        richContent: Boolean,
        transactionId: String?
    ) {
        // transactionId may be null and is sent as a null value rather than left out.
        analytics.trackEvent(
            AnalyticsEvent(
                ConsumerAction.REQUEST_CONVERSATION,
                EventParam("auth_type", authType),
                EventParam("language", language),
                EventParam("isOutBoundCampaignConversation", isOutBoundCampaignConversation),
                EventParam("richContent", richContent),
                EventParam("transaction_id", transactionId)
            )
        )
    }

    /**
     * ConsumerActionEvent [SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION]
     * Event metadata:
     *  - "auth_type": [LPAuthenticationType] The authentication type
     *  - "language": [String] The language code
     *  - "richContent": [Boolean]: The rich content flag
     *  - "transaction_id": [String] The transaction id
     */
    fun trackProactiveMessageShown(
        authType: LPAuthenticationType?,
        language: String,
        richContent: Boolean,
        transactionId: String?
    ) {
        // Uses the same keys as the request-conversation event except the outbound-campaign flag,
        // so both events can be correlated by transaction_id.
        analytics.trackEvent(
            AnalyticsEvent(
                ConsumerAction.SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION,
                EventParam("auth_type", authType),
                EventParam("language", language),
                EventParam("richContent", richContent),
                EventParam("transaction_id", transactionId)
            )
        )
    }

    /**
     * ConsumerActionEvent [START_NEW_CONVERSATION]
     *
     * Event metadata:
     *  - "auth_type": [LPAuthenticationType] The authentication type
     *  - "language": [String] The language code
     *  - "isSuccessRequest": [Boolean] If the request was successful
     *  - "conversation_id": [String] The conversation ID
     *  - "transaction_id": [String] The transaction id of the request
     *  - "error_message": [String] The error message
     */
    fun trackStartNewConversation(
        authType: LPAuthenticationType?,
        language: String,
        isSuccessRequest: Boolean,
        conversationId: String,
        transactionId: String?,
        errorMessage: String?
    ) {
        // conversationId is required even when isSuccessRequest is false. transactionId and
        // errorMessage may be null and are passed through as null params.
        analytics.trackEvent(
            AnalyticsEvent(
                ConsumerAction.START_NEW_CONVERSATION,
                EventParam("auth_type", authType),
                EventParam("language", language),
                EventParam("isSuccessRequest", isSuccessRequest),
                EventParam("conversation_id", conversationId),
                EventParam("transaction_id", transactionId),
                EventParam("error_message", errorMessage)
            )
        )
    }
}
