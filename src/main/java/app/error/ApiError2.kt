package app.error

/** An error the library reports to the host: a short title and a message. */
open class ApiError2(val title: String, val message: String)
