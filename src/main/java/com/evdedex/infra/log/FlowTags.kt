package com.evdedex.infra.log

/**
 * List of possible flow tags
 */
internal enum class FlowTags(val value: String) {
    /**
     * The value of QUICK_REPLIES is mixed case, unlike the others.
     */
    DIALOGS("MULTI_DIALOG_FLOW"), LOGIN("LOGIN_FLOW"), DECRYPTION("DECRYPTION"), QUICK_REPLIES("QuickReplies")
}
