package app.support

import android.util.LruCache

/** The link previews already loaded, by the link they were loaded for (the last 50). */
class PreviewCache private constructor() {
    private val previews = LruCache<String, LinkPreview>(50)

    fun get(url: String?): LinkPreview? = url?.let { previews.get(it) }

    fun put(url: String?, preview: LinkPreview) {
        if (url != null) previews.put(url, preview)
    }

    companion object {
        private val instance = PreviewCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
