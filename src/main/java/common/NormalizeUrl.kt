package common

/**
 * The domain part of a base URL, as the withdrawal request sends it: no scheme and no trailing
 * slash, so "https://www.site.example/" gives "www.site.example".
 */
fun normalizeUrl(url: String): String = url.trim().substringAfter("://").trimEnd('/')
