package app.url

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Resolves a link found in a page (an image's, maybe relative) against the page's address. */
object UrlResolver {
    /** [url] as an absolute address, relative to [baseUrl]; empty when neither makes one. */
    @JvmStatic
    fun resolve(baseUrl: String?, url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return (baseUrl?.toHttpUrlOrNull()?.resolve(url) ?: url.toHttpUrlOrNull())?.toString() ?: ""
    }
}
