// Stand-in for the push SDK's (Airship, not on Maven Central) take-off options. The builder's
// one-letter names are the ones the app's callers use.
package com.urbanairship

class AirshipConfigOptions private constructor(builder: Builder) {
    val appKey: String? = builder.appKey
    val appSecret: String? = builder.appSecret
    val site: String? = builder.site
    val notificationAccentColor: Int = builder.accentColor
    val notificationIcon: Int = builder.icon
    val notificationLargeIcon: Int = builder.largeIcon
    val notificationChannel: String? = builder.channel
    val urlAllowList: List<String> = builder.urlAllowList

    class Builder {
        internal var appKey: String? = null
        internal var appSecret: String? = null
        internal var site: String? = null
        internal var accentColor = 0
        internal var icon = 0
        internal var largeIcon = 0
        internal var channel: String? = null
        internal var urlAllowList: List<String> = emptyList()

        /** App key. */
        fun W(key: String?) = apply { appKey = key }

        /** App secret. */
        fun X(secret: String?) = apply { appSecret = secret }

        /** Cloud site ("US" or "EU"). */
        fun A0(site: String) = apply { this.site = site }

        /** Notification accent colour. */
        fun r0(color: Int) = apply { accentColor = color }

        /** Notification small icon. */
        fun t0(icon: Int) = apply { this.icon = icon }

        /** Notification large icon. */
        fun u0(icon: Int) = apply { largeIcon = icon }

        /** Default notification channel. */
        fun s0(channel: String) = apply { this.channel = channel }

        /** URLs the SDK may open. */
        fun B0(urls: Array<String>) = apply { urlAllowList = urls.toList() }

        /** Builds the options; take-off needs the key and the secret. */
        fun Q(): AirshipConfigOptions {
            require(!appKey.isNullOrEmpty() && !appSecret.isNullOrEmpty()) { "Airship app key and secret are required" }
            return AirshipConfigOptions(this)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
