package protocol

import com.evdedex.api.response.types.TTRType
import com.evdedex.infra.CampaignInfo
import java.util.UUID
import org.json.JSONObject

/**
 * The body of a request for a new conversation of [brandId]: the visitor's name, the answer time
 * asked for, the campaign that led to it, and the id the new conversation will have.
 */
class ConversationRequestBody(
    private val visitorName: String,
    private val ttrType: TTRType,
    private val brandId: String,
    private val skillId: String,
    campaignInfo: CampaignInfo?,
) {
    @JvmField
    val conversationId: String = UUID.randomUUID().toString()

    @JvmField
    val campaignId: String? = campaignInfo?.getCampaignId()?.toString()

    @JvmField
    val engagementId: String? = campaignInfo?.getEngagementId()?.toString()

    fun toJsonString(requestId: Long): String {
        val body = JSONObject().put("conversationId", conversationId).put("brandId", brandId)
            .put("skillId", skillId).put("ttrDefName", ttrType.name).put("visitorName", visitorName)
        if (campaignId != null) body.put("campaignInfo", JSONObject().put("campaignId", campaignId).put("engagementId", engagementId))
        return BaseRequest.frame(requestId, "cm.ConsumerRequestConversation", body)
    }
}
