/*
 * A popUpTo block that sets inclusive, so the target destination itself is popped too.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

internal class PopUpToInclusive: Lambda<Unit>(1), Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true

    }
}
