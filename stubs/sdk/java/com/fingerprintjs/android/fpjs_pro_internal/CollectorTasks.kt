// Stand-ins for three internal tasks of the device-fingerprint vendor's Pro SDK (not on Maven
// Central) that the SDK's collector (app.device.FingerprintCollector) runs. Their probes can't be
// had, so they report what the collector is given and mark the rest as not found. Each is handed
// the collector that runs it.
package com.fingerprintjs.android.fpjs_pro_internal

import app.device.FieldList
import app.device.ListPair
import app.device.RawEntry
import app.device.ScanStats

/** One chunk of the application list: an entry per application, by name, with no counts or timing. */
class g7_2(private val chunk: List<String>, private val collector: Any) : () -> Any? {
    override fun invoke(): Any? = chunk.map { RawEntry(it, ListPair(emptyList<Any>(), emptyList<Any>()), null) }
}

/** The collector's field lists: none collected. */
class j7_2(private val collector: Any) : () -> FieldList {
    override fun invoke(): FieldList = FieldList(emptyList<Any>(), emptyList<Any>())
}

/** The collector's scan figures: none known. */
class o7_2(private val collector: Any) : () -> ScanStats {
    override fun invoke(): ScanStats = ScanStats(null, null, null)
}
