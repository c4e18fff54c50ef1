package app.auth.failure

import com.evdedex.infra.model.types.AuthFailureReason

/**
 * Authorization failure information object
 *
 * @property [failureReason] Detailed information as to the cause of the failure, if available
 * @property [exception] [Exception] that was thrown during the authorization attempt
 * @property [statusCode] Status code of the authorization attempt
 */

class AuthFailure(
    val failureReason: AuthFailureReason?,
    val exception: Exception?,
    private val statusCode: Int?
) {

    /**
     * statusCode is private and only exposed through this string.
     */
    override fun toString(): String {

        // Each field starts on a new line and nulls print as "null", e.g. "\nfailureReason: null,
        // \nexception: null, \nstatusCode: 401".
        return StringBuilder()
            .append("\nfailureReason: ")
            .append(failureReason)
            .append(", \nexception: ")
            .append(exception)
            .append(", \nstatusCode: ")
            .append(statusCode)
            .toString()
    }
}
