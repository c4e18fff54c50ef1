package app.support

/** Hears how a link preview's load goes: it started, it failed, or the preview came. */
interface PreviewCallbackListener {
    fun onLoadStarted()

    fun onLoadFailed()

    fun onPreviewLoaded(lp: LinkPreview, fromCache: Boolean)
}
