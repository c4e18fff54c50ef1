package analytics

import app.analytics.ConsumerActionTracker
import app.messaging.ui.FeatureToggleIds
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationType
import config.FeatureFlags

/** Reports the conversation requests and their results as consumer actions (ConsumerActionTracker). */
class AnalyticsManager private constructor() {
    private fun tracker() = ConsumerActionTracker(Infra.instance.getDataStore())

    /** A conversation was requested (from a campaign, if it names one); the new conversation's id is the transaction id; rich content is structured content being on. */
    fun onConversationRequested(authType: LPAuthenticationType?, language: String, campaignId: String?, engagementId: String?, newConversationId: String?) {
        tracker().trackRequestConversation(authType, language, campaignId != null || engagementId != null,
            FeatureFlags.isEnabled(FeatureToggleIds.enable_structured_content), newConversationId)
    }

    fun onConversationResult(authType: LPAuthenticationType?, language: String, isSuccess: Boolean, conversationId: String?, newConversationId: String?, errorMessage: String?) {
        tracker().trackStartNewConversation(authType, language, isSuccess, conversationId.orEmpty(), newConversationId, errorMessage)
    }

    object Holder {
        @JvmField
        val instance = AnalyticsManager()
    }
}
