/*
 * Cancels the job held in the shared reference at call time, if any, then runs onDone.
 */
package com.vellaria.cn.app.ui.common

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class CancelJobAndNotify(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        jobRef.element?.cancel()
        onDone()
    }
}
