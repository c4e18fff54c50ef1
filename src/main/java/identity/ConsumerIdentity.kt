package identity

/**
 * Represents a single consumer's identity on a certain [issuer].
 */
class ConsumerIdentity(
    /**
     * Id of the consumer.
     */
    private val consumerId: String = "",
    /**
     * Issuer of the consumer's identity.
     */
    private val issuer: String = "",
) {
    /**
     * Output looks like {consumerId=c1, issuer=i1}, with defaults printed as empty.
     */
    override fun toString(): String = "{consumerId=$consumerId, issuer=$issuer}"
}
