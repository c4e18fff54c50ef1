/*
 * Builds the parameter maps sent with portal requests. Each function places its arguments under
 * fixed lowercase keys, with no checks or changes to the values.
 */
package app.analytics2

import util.PairFactory

object PortalRequestParams {

    fun emailPortalParams(
        email: String,
        portalId: String
    ): Map<String, String> {

        return mapOf(
            PairFactory.create("email", email),
            PairFactory.create("portalid", portalId)
        )

    }

    /**
     * isPersistent is taken as text, so the caller decides how the flag is written.
     */
    fun loginParams(
        username: String,
        password: String,
        fingerprint: String,
        isPersistent: String,
        portalId: String,
        domain: String
    ): Map<String, String> {

        return mapOf(
            PairFactory.create("username", username),
            PairFactory.create("password", password),
            PairFactory.create("devicefingerprint", fingerprint),
            PairFactory.create("ispersistent", isPersistent),
            PairFactory.create("portalid", portalId),
            PairFactory.create("domain", domain)
        )

    }

    fun codeParams(code: String): Map<String, String> {

        return mapOf(
            PairFactory.create("code", code)
        )

    }

    fun couponPromotionParams(
        couponEventId: Int?,
        promotionId: Int?
    ): Map<String, Int?> {

        // This is the only map with nullable values; a null id keeps its key with a null value
        // instead of being dropped.
        return mapOf(
            PairFactory.create("couponeventid", couponEventId),
            PairFactory.create("promotionid", promotionId)
        )

    }

    fun pointsParams(
        numberOfPoints: String
    ): Map<String, String> {

        // The point count is passed as a string and never parsed.
        return mapOf(
            PairFactory.create("numberofpoints", numberOfPoints)
        )

    }

}
