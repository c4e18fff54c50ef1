/*
 * Categories of authentication failure, exposed through the ErrorReason interface.
 */
package com.evdedex.infra.model.types

import reason.ErrorReason

enum class AuthFailureReason: ErrorReason {
    NETWORK,
    CLIENT,
    AUTH_INVALID,
    IDP_FAILURE,
    INVALID_CERTIFICATE,
    USER_EXPIRED,
    TOKEN_EXPIRED,
    UNKNOWN,
}
