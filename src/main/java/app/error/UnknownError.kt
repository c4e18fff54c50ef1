/*
 * Subclass of ApiError2 that needs no arguments, since both default to "Unknown".
 */
package app.error

class UnknownError(title: String = "Unknown", message: String = "Unknown") :
    ApiError2(title, message)
