package com.vellaria.cn.app.ui.casino

import com.vellaria.cn.app.data.models.response.Providers

internal class ProviderContentType(
    private val items: List<Providers>
) : (Int) -> Any? {

    /**
     * Returning null gives every provider item the same content type.
     */
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given for it
        items[index]
        return null
    }
}
