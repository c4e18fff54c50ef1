/*
 * Maps server error code strings to Android string resource ids for three flows: login, player
 * creation and forgot password. Each function matches the exact string, and null or unlisted codes
 * fall to the else branch, whose message differs per flow. The same code can give different
 * messages by flow, e.g. "MissingMandatoryField" yields error_generic at login but
 * registration_error_missing_mandatory_field on player creation. Nothing is stored, so calls need
 * no order.
 */
package auth.errors

import com.vellaria.cn.app.R

object ErrorCodeMapper {

    /**
     * Null and unlisted codes return error_login_invalid_data; two pairs of codes share one
     * message each.
     */
    fun getLoginErrorId(code: String?): Int = when (code) {
        "UnknownError" -> R.string.error_login_principal_not_found
        "Failure" -> R.string.error_login_failure
        "InvalidData" -> R.string.error_login_invalid_data
        "MissingMandatoryField" -> R.string.error_generic
        "InvalidApiKey" -> R.string.error_login_invalid_api_key
        "InvalidCredential" -> R.string.error_login_invalid_credential
        "FailedLoginAttempt" -> R.string.error_login_failed_attempt
        "IncompleteRegistration" -> R.string.error_login_incomplete_registration
        "ChangeUsernameRequired" -> R.string.error_login_change_username_required
        "ResetPasswordRequired" -> R.string.error_login_reset_password_required
        "ChangePasswordRequired" -> R.string.error_login_change_password_required
        "PlayerNotActive", "PlayerAccountError" -> R.string.error_login_account_not_active
        "CountryLegislation" -> R.string.error_login_country_legislation
        "PrincipalNotFound" -> R.string.error_login_principal_not_found
        "PortalNotActive", "PortalNotExist" -> R.string.error_login_portal_not_active
        else -> R.string.error_login_invalid_data
    }

    /**
     * "InvalidApiKey" and "InvalidLocale" share one message, "CountryLegislation" reuses the login
     * text, and anything else gives error_generic.
     */
    fun getCreatePlayerErrorId(code: String?): Int = when (code) {
        "InternalError" -> R.string.registration_error_internal_error
        "MissingMandatoryField" -> R.string.registration_error_missing_mandatory_field
        "InvalidApiKey",
        "InvalidLocale" -> R.string.registration_error_invalid_data
        "CountryLegislation" -> R.string.error_login_country_legislation
        "PortalNotActive" -> R.string.registration_error_portal_not_active
        "CountryNotAvailable" -> R.string.registration_error_country_not_available
        else -> R.string.error_generic
    }

    /**
     * Null or unlisted codes give error_email_invalid; "PortalNotExist" and "PortalNotActive" map
     * to the same message.
     */
    fun getForgotPasswordError(code: String?): Int = when (code) {
        "FailedLoginAttempt" -> R.string.error_login_failed_attempt
        "PlayerDataNotCorrect" -> R.string.error_forgot_password_unknown
        "MissingMandatoryField" -> R.string.required_form_validation
        "InvalidEmail" -> R.string.validation_invalid_email
        "InvalidDateOfBirth" -> R.string.validation_invalid_date_of_birth
        "EmailIsBlank" -> R.string.error_forgot_password_email_is_required
        "InvalidEmailFormat" -> R.string.error_forgot_password_email_invalid_format
        "PortalNotExist" -> R.string.error_forgot_password_portal_not_active
        "InvalidApiKey" -> R.string.error_generic
        "UnknownError" -> R.string.error_forgot_password_unknown
        "PortalNotActive" -> R.string.error_forgot_password_portal_not_active
        else -> R.string.error_email_invalid
    }
}
