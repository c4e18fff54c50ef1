/*
 * Wraps LatestResult.localDateTime as a mutable property reference that reads and writes the field
 * on a given receiver.
 */
package com.vellaria.cn.app.ui.kenolotto

import com.vellaria.cn.app.data.models.response.LatestResult
import java.time.LocalDateTime
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class LatestResultLocalDateTimeReference : MutablePropertyReference1Impl(
    LatestResult::class.java,
    "localDateTime",
    "getLocalDateTime()Ljava/time/LocalDateTime;",
    0
) {

    override fun get(receiver: Any?): Any? {
        // A receiver that is not a LatestResult throws ClassCastException.
        return (receiver as LatestResult).localDateTime
    }

    /**
     * A non-null value that is not a LocalDateTime throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as LatestResult).localDateTime = value as LocalDateTime?
    }

    companion object {
        @JvmField
        val INSTANCE = LatestResultLocalDateTimeReference()
    }
}
