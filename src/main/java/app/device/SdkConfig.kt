package app.device

/**
 * The collector's settings: whether and how sensors are sampled, and which applications are listed
 * (all, system only, or none). DEFAULT applies until a stored remote configuration is read.
 */
class SdkConfig(
    @JvmField val enabled: Boolean,
    @JvmField val maxRetries: Int,
    @JvmField val timeoutMs: Long,
    @JvmField val connectTimeoutMs: Int,
    @JvmField val retryPolicy: AppListPolicy,
) {
    companion object {
        @JvmField
        val DEFAULT = SdkConfig(true, 1, 1000L, 0, DefaultHolder)
    }
}

/** Which applications the collector lists. */
sealed class AppListPolicy

/** All installed applications. */
object DefaultHolder : AppListPolicy()

/** System applications only. */
object ProbeOption : AppListPolicy()

/** No applications. */
object ProbeDisabled : AppListPolicy()
