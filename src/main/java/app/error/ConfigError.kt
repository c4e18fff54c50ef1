/*
 * Subclass of ApiError2 that forwards title and message unchanged.
 */
package app.error

class ConfigError(title: String, message: String) : ApiError2(title, message)
