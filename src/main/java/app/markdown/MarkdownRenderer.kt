package app.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan

/**
 * Renders a markdown message (text between the `#md#` and `#/md#` markers): each `[label](url)`
 * link becomes its label, tappable and coloured.
 */
object MarkdownRenderer {
    private val linkPattern = Regex("""\[([^\]]+)]\(([^)\s]+)\)""")

    /** A link of the message: the text shown and the address it opens. */
    class Link(val label: String, val url: String, val start: Int, val end: Int)

    fun parseLinks(text: String): List<Link> =
        linkPattern.findAll(text).map { Link(it.groupValues[1], it.groupValues[2], it.range.first, it.range.last + 1) }.toList()

    fun render(text: String, links: List<Link>, linkColor: Int): SpannableStringBuilder {
        val out = SpannableStringBuilder()
        var at = 0
        for (link in links) {
            out.append(text, at, link.start)
            val start = out.length
            out.append(link.label)
            out.setSpan(URLSpan(link.url), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            out.setSpan(ForegroundColorSpan(linkColor), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            at = link.end
        }
        out.append(text, at, text.length)
        for (marker in listOf("#md#", "#/md#")) {
            var i = out.indexOf(marker)
            while (i >= 0) {
                out.delete(i, i + marker.length)
                i = out.indexOf(marker)
            }
        }
        return out
    }
}
