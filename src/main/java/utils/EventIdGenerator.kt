package utils

import java.util.UUID

/** Makes the event id of a message that the library stores itself. */
object EventIdGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
