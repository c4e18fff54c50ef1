package app.conversations

/** A change to the pending conversation (and dialog) that a conversation request made: which request, brand and campaign. */
class ConversationUpdate {
    @JvmField
    var requestId: Long = 0

    @JvmField
    var campaignId: String? = null

    @JvmField
    var brandId: String? = null

    @JvmField
    var requestKey: String? = null
}
