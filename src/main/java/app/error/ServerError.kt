/*
 * Subclass of ApiError2 that only forwards its title and message.
 */
package app.error

class ServerError(title: String, message: String) : ApiError2(title, message)
