package com.evdedex.infra.messaging_ui.fragment

/**
 * Told by a child screen (CaptionPreviewFragment, CobrowseFragment) when it becomes active or
 * inactive, with the title it shows.
 */
interface ParentFragmentCallback {
    fun setActive(active: Boolean, title: String?)

    /** Used when the parent fragment doesn't listen. */
    class Default : ParentFragmentCallback {
        override fun setActive(active: Boolean, title: String?) {}
    }
}
