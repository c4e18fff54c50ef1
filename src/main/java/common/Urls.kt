package common

/** The site address as the portal expects it in a request body: no blanks, no trailing slash. */
fun normalizeUrl(url: String): String = url.trim().trimEnd('/')
