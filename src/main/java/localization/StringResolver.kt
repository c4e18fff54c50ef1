/*
 * Declares a single lookup that turns a key into text.
 */
package localization

interface StringResolver {
    fun translate(key: String): String
}
