/*
 * Decodes a titled, optional list of game providers from JSON.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class GameProviders(
    var title: String? = null,
    var providers: List<Providers>? = null
)
