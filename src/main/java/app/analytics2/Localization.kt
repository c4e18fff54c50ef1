/*
 * Tries the language, then the default, then any first value, and otherwise returns an empty
 * string.
 */
package app.analytics2

fun getLocalizedText(
    map: Map<String, String>?,
    languageCode: String,
    defaultLanguageCode: String = "zh-CN"
): String {
    return map?.get(languageCode)
        ?: map?.get(defaultLanguageCode)
        ?: map?.values?.firstOrNull()
        ?: ""
}
