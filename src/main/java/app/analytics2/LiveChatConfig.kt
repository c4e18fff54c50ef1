/*
 * Builds the default live-chat visitor with a fixed name, email and custom attributes, taking the
 * license id from Keys and the group id from this object. The group and department ids are
 * constants, each readable under three names.
 */
package app.analytics2

import app.livechat.LiveChatCustomer
import com.vellaria.cn.app.utils.Keys

object LiveChatConfig {
    // Default visitor with placeholder details and custom attributes
    fun createChatVisitor(): LiveChatCustomer {
        val licenseId = Keys.getLiveChatLicenseId("release")
        val groupId = getChatGroupId()

        val username = "Leads"
        val currencyCode = "zh-CN"
        val vipLevel = "N/A"

        val brand = "[Acme]"
        val nameWithVip = "$brand Visitor ($vipLevel)"

        // These attributes reuse the locals that build the visitor name, so the name and the Level
        // and Brand attributes stay consistent.
        val customAttributes = hashMapOf(
            "Username" to username,
            "Currency" to currencyCode,
            "Level" to vipLevel,
            "Brand" to brand,
            "AffiliateID" to "NA",
            "CampaignID" to "NA"
        )

        return LiveChatCustomer(
            licenseId = licenseId,
            groupId = groupId,
            visitorName = nameWithVip,
            visitorEmail = "youremail@email.com",
            customParams = customAttributes
        )
    }
    /**
     * getChatGroupId, chatGroupId and vipGroupId all return this one value.
     */
    private val chatGroupId: String = "18"

    fun getChatGroupId(): String = chatGroupId
    fun chatGroupId(): String = chatGroupId
    fun vipGroupId(): String = chatGroupId
    /**
     * getChatDepartmentId, chatDepartmentId and defaultGroupId all return this one value.
     */
    private val chatDepartmentId: String = "19"

    fun getChatDepartmentId(): String = chatDepartmentId
    fun chatDepartmentId(): String = chatDepartmentId
    fun defaultGroupId(): String = chatDepartmentId
    // Helper for composing the visitor name string used for customer.name
    fun buildVisitorName(username: String, vipLevel: String): String {
        // Uses the same brand prefix as createChatVisitor; for example, ("guest1", "Gold") gives
        // "[Acme] guest1 (Gold)".
        val brand = "[Acme]"
        return "$brand $username ($vipLevel)"
    }
    fun visitorName(username: String, vipLevel: String): String = buildVisitorName(username, vipLevel)
    val instance: LiveChatConfig get() = this
}
