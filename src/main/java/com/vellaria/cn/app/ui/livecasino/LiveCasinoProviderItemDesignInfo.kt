@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vellaria.cn.app.ui.livecasino

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// 设置 design info provider
internal fun LiveCasinoProviderItemDesignInfo(measurer: Measurer): SemanticsPropertyReceiver.() -> Unit =
    {
        designInfoProvider = measurer
    }
