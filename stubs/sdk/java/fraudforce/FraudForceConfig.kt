// Stand-in for the fraud-detection SDK's configuration (the SDK is not on Maven Central).
package fraudforce

class FraudForceConfig private constructor(val subscriberKey: String, val networkCallsEnabled: Boolean) {

    class Builder {
        private var subscriberKey = ""
        private var networkCalls = false

        fun subscriberKey(key: String) = apply { subscriberKey = key }

        fun enableNetworkCalls(enabled: Boolean) = apply { networkCalls = enabled }

        fun build() = FraudForceConfig(subscriberKey, networkCalls)
    }
}
