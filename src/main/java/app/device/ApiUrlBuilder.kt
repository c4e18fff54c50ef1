/*
 * Builds a request URL from a format template, a shard index derived from the range and
 * identifier, plus one fixed query parameter.
 */
package app.device

import android.net.Uri
import kotlin.ranges.IntRange

class ApiUrlBuilder(
    val formatTemplate: String,
    val identifier: String,
    val range: IntRange,
) {
    fun buildUrl(): String {
        val shardIdx = RangeIndexer.indexFor(range, identifier)
        // The shard index fills the first placeholder and the identifier the second.
        val uri = Uri.parse(formatTemplate.format(shardIdx, identifier))
        return uri
            .buildUpon()
            .appendQueryParameter(
                DefaultMarker.DEFAULT.value(),
                SdkNameKey.DEFAULT.value() + "/2.3.1"
            ).build()
            .toString()
    }
}
