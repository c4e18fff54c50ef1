package content

/** What a published message event holds (its "message" entry): text, a shared file or a submitted form. */
interface MessageContent {
    /** The content as the event carries it: a string or a JSON object. */
    fun toJson(): Any
}
