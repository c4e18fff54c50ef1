package app.analytics2

import android.util.Patterns
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CountryPhoneInfo
import java.net.URL

// Validation for Registration Page.
fun String.validateUsername(): Int? {
    // Returns null when valid, otherwise the string resource id of the first failing rule. Length
    // is 3 to 16 inclusive.
    return when {
        this.isEmpty() -> R.string.registration_error_username_field_is_blank // Error message for Create
        this.length !in 3..16 -> R.string.registration_error_username_not_meet_length // Error message for Create
        !this.isAlphanumeric() -> R.string.registration_error_username_invalid_format // Error message for Create
        else -> null
    }
}

/**
 * Rules run in order, so an empty name reports "required" rather than a length error. Length is 2
 * to 50 inclusive.
 */
fun String.validateName(): Int? {
    return when {
        this.isEmpty() -> R.string.registration_error_name_is_required // Error message for Create
        this.length !in 2..50 -> R.string.registration_error_name_not_in_length // Error message for Create
        // Inner spaces pass the character check, so spaces only at the ends are rejected here.
        this.first().isWhitespace() || this.last().isWhitespace() -> R.string.registration_error_name_first_and_last_not_space // Error message for Create
        !this.isValidNameChars() -> R.string.registration_error_name_is_not_alpha // Error message for Create
        else -> null
    }
}

fun String.isValidNameChars(): Boolean {
    // Latin, Thai, Vietnamese, CJK and Hangul letters; digits are not allowed
    val regex =
        "^[a-zA-Z\u0e00-\u0e7fA-Za-z\u00c0-\u00c3\u00c8-\u00ca\u00cc-\u00cd\u00d0\u00d2-\u00d5\u00d9-\u00da\u00dd\u00e0-\u00e3\u00e8-\u00ea\u00ec-\u00ed\u00f2-\u00f5\u00f9-\u00fa\u00fd\u0102-\u0103\u0110-\u0111\u0128-\u0129\u0168-\u0169\u01a0-\u01b0\u1ea0-\u1ef9\u02c6-\u0323\u4e00-\u9fa5\uac00-\ud7a3\u1100-\u11ff\u3130-\u318f\ua960-\ua97f\ud7b0-\ud7ff ]*$".toRegex() // Allow character with space
    // The pattern uses "*", so an empty string matches. Callers check emptiness first.
    return regex.matches(this)
}

fun String.isAlphanumeric(): Boolean {
    // ASCII letters and digits only. An empty string returns true.
    val regex = "^[a-zA-Z0-9]*$".toRegex()
    return regex.matches(this)
}

fun String.isDigitsOnly(): Boolean {
    // ASCII digits only. An empty string returns true.
    val regex = "^[0-9]*$".toRegex()
    return regex.matches(this)
}

fun String.validateMobile(countryExt: CountryPhoneInfo?): Int? {
    val phoneMinLength = countryExt?.minLength?.toInt()
    val phoneMaxLength = countryExt?.maxLength?.toInt()
    // First, check if the mobile string is empty
    return when {
        // A missing country is reported as a blank field.
        this.isEmpty() || countryExt == null -> {
            R.string.registration_error_mobile_field_is_blank // Error message for phone mobile is blank
        }

        // This runs before the digit check, so "0abc" gets the first-digit error.
        this.startsWith("0") -> {
            R.string.registration_error_mobile_number_first_digit_not_accepted // Error message for phone no is 0 at first digit not accepted
        }

        !this.isDigitsOnly() -> {
            R.string.registration_error_mobile_invalid_number // Error message for phone no digit only
        }

        // Length is checked only when both bounds exist. Otherwise any digit string passes.
        phoneMinLength != null && phoneMaxLength != null -> {
            // Items may not meet required length
            if (this.length !in phoneMinLength..phoneMaxLength) {
                // With min 9 and max 10, "12345" gets the range error. With min and max both 10,
                // it gets the single-length error.
                when (phoneMinLength != phoneMaxLength) {
                    true -> R.string.registration_error_country_code_different_range_error // Error message for length different
                    false -> R.string.registration_error_country_code_same_range_error // Error message for length same
                }
            } else null
        }

        else -> null
    }
}

fun String.validateEmail(): Int? {
    val emailPattern = Patterns.EMAIL_ADDRESS
    // An empty string fails the pattern and gets the format error, not a blank error.
    return when (!emailPattern.matcher(this).matches()) {
        true -> R.string.registration_error_email_invalid_format
        else -> null
    }
}

fun String.isValidPasswordChars(): Boolean {
    // No spaces are allowed. "\$" is Kotlin's escape for "$", and "\\-" is a literal hyphen in the
    // regex class.
    val regex = "^[a-zA-Z0-9@\$!%*#?&~^()\\-_+=\\[\\]{};:<>,./|]*$".toRegex()
    return regex.matches(this)
}

fun String.validateRegisterPassword(username: String): Int? {
    return when {
        this.isEmpty() -> R.string.registration_error_password_field_is_blank
        this.length !in 8..30 -> R.string.registration_error_password_not_meet_length
        !this.isValidPasswordChars() -> R.string.registration_error_password_invalid
        // A blank username is skipped because contains("") is always true. The match is
        // case-sensitive.
        username.isNotBlank() && this.contains(username, ignoreCase = false) -> R.string.registration_error_password_cannot_be_same_with_username
        else -> null
    }
}

// Validation for changing password.
fun String.validatePasswordRequired(): Int? {
    return when {
        this.isEmpty() -> R.string.change_password_error_password_is_required
        else -> null
    }
}

fun String.validateChangedPassword(username: String, oldPassword: String): Int? {
    return when {
        this.isEmpty() -> R.string.change_password_error_password_is_required
        // This reuses the registration messages for length and characters.
        this.length !in 8..30 -> R.string.registration_error_password_not_meet_length
        !this.isValidPasswordChars() -> R.string.registration_error_password_invalid // error message for invalid password
        username.isNotBlank() && this.contains(username, ignoreCase = false) -> R.string.registration_error_password_cannot_be_same_with_username
        // The old-password comparison runs last, so format errors are reported first.
        this == oldPassword -> R.string.old_password_same_with_the_new_password_error_message //  Error message for new password same with the old password
        else -> null
    }
}

fun String.validateNewPassword(newPassword: String): Int? {
    return when {
        this.isEmpty() -> R.string.change_password_error_password_is_required // error message for empty password
        this.length !in 8..30 -> R.string.registration_error_password_not_meet_length // error message for length
        !this.isValidPasswordChars() -> R.string.registration_error_password_invalid  // error message for invalid password
        // The receiver is compared with newPassword only after it passes the same format rules.
        this != newPassword -> R.string.new_password_not_same_with_the_confirm_password_error_message // Error message when password and confirm password is not same
        else -> null
    }
}

fun String.extractHost(): String {
    return try {
        // Throws on strings without a known protocol, which makes this return "".
        val url = URL(this)
        val host = url.host
        host.replace("www.", "")
    } catch (_: Exception) {
        ""
    }
}
