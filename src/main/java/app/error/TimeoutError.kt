/*
 * Subclass of ApiError2 passing title and message straight to it.
 */
package app.error

class TimeoutError(title: String, message: String) : ApiError2(title, message)
