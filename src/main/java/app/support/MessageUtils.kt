/*
 * Detects markdown-tagged messages and URLs in text.
 */
package app.support

import android.util.Patterns

/**
 * Utils for messages
 *
 *
 * For example #md#, #/md#, regex expression etc
 *
 */
object MessageUtils {
    @JvmStatic
    fun isMarkdownMessage(message: String): Boolean {
        // Both tags only need to appear somewhere in the message; their order is not checked.
        return message.contains("#md#") && message.contains("#/md#")
    }

    @JvmStatic
    fun containsUrl(text: String): Boolean {
        // Each whitespace-separated token must match WEB_URL in full, e.g. "see example.com"
        // matches on its second token.
        for (split: String in text.split("\\s+".toRegex()).toTypedArray()) {
            if (Patterns.WEB_URL.matcher(split).matches()) {
                return true
            }
        }
        return false
    }
}
