package com.evdedex.infra.auth

/** How a consumer signs in: as a new anonymous consumer, or with the brand's own credentials. */
enum class LPAuthenticationType { SIGN_UP, AUTH }
