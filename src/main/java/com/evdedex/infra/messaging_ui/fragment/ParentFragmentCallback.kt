package com.evdedex.infra.messaging_ui.fragment

/**
 * Told by a child screen (CaptionPreviewFragment, CobrowseFragment) when it becomes active or
 * inactive, with the title it shows, when it has loaded, and when it asks to be closed.
 */
interface ParentFragmentCallback {
    fun setActive(active: Boolean, title: String?)

    /** The child screen has loaded its content, or not. */
    fun setLoaded(loaded: Boolean) {}

    /** The child screen asks to be closed. */
    fun close() {}

    /** Used when the parent fragment doesn't listen. */
    class Default : ParentFragmentCallback {
        override fun setActive(active: Boolean, title: String?) {}
    }
}
