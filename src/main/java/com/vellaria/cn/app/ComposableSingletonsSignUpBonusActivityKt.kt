/*
 * Holds two composable lambdas that take no arguments and emit no content.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSignUpBonusActivityKt {
    @JvmField
    val lambda1: @Composable() (() -> Unit) = { 
    }
    
    @JvmField
    val lambda2: @Composable() (() -> Unit) = {
    }
}
