/*
 * Callable that sets the splash loading background flag to true, then runs onDone.
 */
package com.vellaria.cn.app.ui.splash

internal class SplashLoadingDone(
    // 状态数据
    private val model: SplashViewModel,
    // 完成后操作
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        model.setSplashLoadingBackground(true)
        onDone()
    }
}
