/*
 * Renders one selected provider as a closable chip with its icon. Clicking the chip removes the
 * provider through ProviderRemoveAction.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Providers

internal class ProviderItem(
    private val provider: Providers,
    private val providers: MutableState<List<Providers>>,
    private val flag: MutableState<Boolean>,
) {

    @Composable
    fun LazyItemScope.renderProviderItem() {
        val name = provider.name
        // A null icon becomes an empty URL. The action is built anew on each composition, unlike
        // the remembered one used for categories.
        SelectedFilterChip(imageUrl = provider.icon ?: "",
            headerCaption = name,
            onClick = ProviderRemoveAction(providers, flag, provider),
            withCloseButton = true)
    }
}
