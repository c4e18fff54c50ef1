package app.consumer

import com.evdedex.infra.auth.LPAuthenticationParams

/**
 * Two consumers are equal when their consumerId values are equal. The other four fields do not
 * affect equals.
 */
class Consumer (val authenticationParams: LPAuthenticationParams?, val brandId: String?, val consumerId: String?, val originalConsumerId: String?, val lpToken: String?){
    override fun equals(other: Any?): Boolean  = other is Consumer && consumerId == other.consumerId
    /**
     * Combines all five fields with the usual 31 multiplier. A null field counts as 0.
     */
    override fun hashCode(): Int {
        var result = authenticationParams?.hashCode() ?: 0
        result = 31 * result + (brandId?.hashCode() ?: 0)
        result = 31 * result + (consumerId?.hashCode() ?: 0)
        result = 31 * result + (originalConsumerId?.hashCode() ?: 0)
        result = 31 * result + (lpToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Consumer(lpAuthenticationParams=$authenticationParams, brandId=$brandId, consumerId=$consumerId, originalConsumerId=$originalConsumerId, lpToken=$lpToken)"
}
