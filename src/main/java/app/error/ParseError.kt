/*
 * Subclass of ApiError2 whose message defaults to "Response cannot be parsed".
 */
package app.error

class ParseError(title: String, message: String = "Response cannot be parsed") :
    ApiError2(title, message)
