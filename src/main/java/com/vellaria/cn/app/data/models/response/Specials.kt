/*
 * A serializable titled list of special products; any missing field decodes as null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class Specials(
    val title: String? = null,
    val products: List<SpecialsProducts>? = null,
)
