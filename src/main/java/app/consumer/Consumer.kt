/*
 * Holds one consumer's authentication parameters, brand and identifiers; identity and hashing
 * depend on consumerId alone.
 */
package app.consumer

import com.evdedex.infra.auth.LPAuthenticationParams

class Consumer (val authenticationParams: LPAuthenticationParams?, val brandId: String?, val consumerId: String?, val originalConsumerId: String?, val lpToken: String?){
    /**
     * Two consumers are equal when their consumerIds match, whatever the other fields hold; two
     * null consumerIds count as equal.
     */
    override fun equals(other: Any?): Boolean  = other is Consumer && consumerId == other.consumerId
    /**
     * Uses only consumerId, matching equals. A null consumerId counts as 0.
     */
    override fun hashCode(): Int {
        return consumerId?.hashCode() ?: 0
    }

    override fun toString(): String =
        "Consumer(lpAuthenticationParams=$authenticationParams, brandId=$brandId, consumerId=$consumerId, originalConsumerId=$originalConsumerId, lpToken=$lpToken)"
}
