/*
 * Gathers the application-list signal chosen by the configured retry policy and processes it in
 * parallel chunks, with at most one chunk per available processor. The per-chunk lists are merged
 * in chunk order into a single result paired with a status. The two lazy fields and the chunk
 * tasks are all built from the collector itself. A failure in any chunk is rethrown from
 * collectFingerprint rather than returned.
 */
package app.device

import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider
import com.fingerprintjs.android.fpjs_pro_internal.g7_2
import com.fingerprintjs.android.fpjs_pro_internal.j7_2
import com.fingerprintjs.android.fpjs_pro_internal.o7_2
import app.device.ValueExtractor.valueOrDefault

class FingerprintCollector(
    val options: ContentResolverHolder,
    val storage: ResolverHolder,
    val networkInfo: DeviceIdProvider,
    val sensorInfo: PackageInfoSource,
    val dataSource: SensorSource,
    val permissions: PermissionChecker,
    val apiKey: String,
    val fingerprinter: Fingerprinter,
    provider: FingerprintingSignalsProvider,
    val signalsConfig: SdkConfig,
    resultResolver: ResultResolver,
    val signalsProvider: SettingReader,
    val clock: ConfigLoader,
) {
    val signalsLazy = lazy(j7_2(this))
    val collectorLazy = lazy(o7_2(this))

    fun getCollector(): ScanStats = collectorLazy.value

    fun collectFingerprint(): ParsedResultWrapper {
        val identification = fingerprinter
            .getFingerprintingSignalsProvider()
            .let { id ->
                when (signalsConfig.retryPolicy) {
                    // DefaultHolder reads the application list, ProbeOption reads the system
                    // application list, and ProbeDisabled yields no signal, so processing falls
                    // through to an empty list.
                    DefaultHolder -> id.applicationsListSignal
                    ProbeOption -> id.systemApplicationsListSignal
                    ProbeDisabled -> null
                }
            }

        @Suppress("UNCHECKED_CAST")
        val applications = identification?.value as List<String>? ?: emptyList()

        val processorResult: ProbeBase =
            try {
                OkResult(Runtime.getRuntime().availableProcessors())
            } catch (t: Throwable) {
                ErrResult(t)
            }
        // A failed processor query is kept as an ErrResult instead of being thrown, and
        // valueOrDefault is given 1 as its fallback.
        val threadCount = (valueOrDefault(processorResult, 1) as Number).toInt()
        if (threadCount < 1) {
            throw IllegalArgumentException("")
        }

        val appList = applications.toList()
        val totalHashes: List<Any?> =
            if (appList.isEmpty()) {
                emptyList()
            } else {
                // Split the list into at most threadCount chunks and process them in parallel
                val chunkSize = (appList.size + threadCount - 1) / threadCount
                val chunks =
                    (0 until (appList.size + chunkSize - 1) / chunkSize).map { index ->
                        appList.subList(index * chunkSize, minOf((index + 1) * chunkSize, appList.size))
                    }
                val tasks: List<() -> Any?> = chunks.map { chunk -> g7_2(chunk, this) }
                runAllParallel(*tasks.toTypedArray())
                    .map { result ->
                        when (result) {
                            is OkResult -> result.value as List<*>
                            is ErrResult -> throw result.error as Throwable
                        }
                    }.flatten()
            }

        val signals = ListHolder(totalHashes)
        // The status depends on whether the input list was empty, not on the size of the merged
        // output.
        val status =
            if (applications.isEmpty()) {
                ProbeOptionMinusOne.instance
            } else {
                ProbeOptionOne.instance
            }
        return ParsedResultWrapper(signals, status)
    }
}
