/*
 * Provider counterpart of CategoryRemoveAction: sets the flag to true, then replaces the list with
 * a copy lacking the first equal provider.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Providers

internal class ProviderRemoveAction(
    private val providers: MutableState<List<Providers>>,
    private val flag: MutableState<Boolean>,
    private val provider: Providers,
) : () -> Unit {
    override fun invoke() {
        flag.value = true
        providers.value = providers.value.toMutableList().apply { remove(provider) }
    }
}
