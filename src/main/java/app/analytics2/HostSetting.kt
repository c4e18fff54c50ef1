package app.analytics2

/**
 * One setting for the fixed outside hosts that the code names (the config host lists in
 * SplashViewModel and AccountViewModel, the feed host in ApiUrls): the system property
 * "app.config.host" (for example http://127.0.0.1:8089) takes the place of the scheme and host of each
 * URL. Without it the code's own hosts stay.
 */
object HostSetting {
    fun apply(urls: String): String {
        val host = System.getProperty("app.config.host")?.trimEnd('/') ?: return urls
        return urls.replace(Regex("https?://[^/,]+"), host)
    }
}
