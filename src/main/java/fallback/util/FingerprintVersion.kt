/*
 * Tests whether a version's intValue lies from added inclusive up to max exclusive; a null max
 * leaves the range unbounded above.
 */
package fallback.util

import android.annotation.SuppressLint
import com.fingerprintjs.android.fingerprint.Fingerprinter

@SuppressLint("DiscouragedApi")
internal fun Fingerprinter.Version.isVersionInRange(
    added: Fingerprinter.Version,
    max: Fingerprinter.Version?,
) = this.intValue >= added.intValue && (max == null || this.intValue < max.intValue)
