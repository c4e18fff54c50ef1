/*
 * Models a block of display data decoded from JSON by kotlinx.serialization, with text and image
 * strings plus nested table, product and winner data held in separate model types.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveCasino(
    val title: String? = null,
    @SerialName("home_title")
    val homeTitle: String? = null,
    val name: String? = null,
    @SerialName("maintenance_name")
    val maintenanceName: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("launch_type")
    val launchType: String? = null,
    @SerialName("product_image")
    val productImage: String? = null,
    @SerialName("product_icon")
    val productIcon: String? = null,
    @SerialName("view_type")
    val viewType: String? = null,
    @SerialName("see_all")
    val seeAll: String? = null,
    @SerialName("button_text")
    val buttonText: String? = null,
    val type: String? = null,
    @SerialName("tables_list")
    val tableList: List<LiveCasinoTableListItem>? = null,
    val products: List<LiveCasinoProductsList>? = null,
    @SerialName("background_image")
    val backgroundImage: String? = null,
    val tables: LiveCasinoTables? = null,
    val winners: List<LiveCasinoWeeklyWinnersItem>? = null,
    @SerialName("parameters")
    val overridingParameters: Map<String,String>? = null
)
