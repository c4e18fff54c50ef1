/*
 * Subclass of ApiError2 that just hands title and message on.
 */
package app.error

class NetworkError(title: String, message: String) : ApiError2(title, message)
