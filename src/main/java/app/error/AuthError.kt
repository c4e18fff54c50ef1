/*
 * Subclass of ApiError2 that only passes its title and message up.
 */
package app.error

class AuthError(title: String, message: String) : ApiError2(title, message)
