package app.support

import android.util.Patterns
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Loads the preview of the first link in a message's text: fetches its page and reads its Open Graph
 * tags (og:title, og:description, og:site_name, og:image), else its title and description. The
 * listener hears on the main thread; a page that can't be read gives a preview with an empty URL.
 */
class PreviewRequest {

    fun load(listener: PreviewCallbackListener, text: String) {
        val matcher = Patterns.WEB_URL.matcher(text)
        val link = if (matcher.find()) matcher.group() else text
        val empty = LinkPreview("", link, "", "", "", "")
        listener.onLoadStarted()
        val request = try {
            Request.Builder().url(if (link.contains("://")) link else "http://$link").build()
        } catch (e: IllegalArgumentException) {
            return failed(listener, empty)
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = failed(listener, empty)

            override fun onResponse(call: Call, response: Response) {
                val page = try {
                    response.use { if (it.isSuccessful) it.body?.string() else null }
                } catch (e: IOException) {
                    null
                } ?: return failed(listener, empty)
                val tags = META.findAll(page).associate { tag ->
                    val attributes = ATTRIBUTE.findAll(tag.value).associate { it.groupValues[1].lowercase() to it.groupValues[3] }
                    (attributes["property"] ?: attributes["name"] ?: "").lowercase() to (attributes["content"] ?: "")
                }
                val preview = LinkPreview(response.request.url.toString(), link,
                    tags["og:title"] ?: TITLE.find(page)?.groupValues?.get(1)?.trim() ?: "",
                    tags["og:description"] ?: tags["description"] ?: "",
                    tags["og:site_name"] ?: response.request.url.host,
                    tags["og:image"] ?: "")
                MainThread.execute { listener.onPreviewLoaded(preview, false) }
            }
        })
    }

    private fun failed(listener: PreviewCallbackListener, empty: LinkPreview) = MainThread.execute {
        listener.onLoadFailed()
        listener.onPreviewLoaded(empty, false)
    }

    companion object {
        private val client = OkHttpClient()
        private val META = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE)
        private val ATTRIBUTE = Regex("([\\w:-]+)\\s*=\\s*([\"'])(.*?)\\2")
        private val TITLE = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    }
}
