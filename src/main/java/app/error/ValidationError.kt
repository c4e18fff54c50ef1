/*
 * Subclass of ApiError2 that passes title and message through unchanged.
 */
package app.error

class ValidationError(title: String, message: String) : ApiError2(title, message)
