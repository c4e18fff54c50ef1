package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 移动资源元数据 (MobileResource)
 */
@Serializable
data class MobileResource(
    // 版本、下载与端点
    @SerialName("current_version") val currentVersion: String? = null,
    @SerialName("download_url") val downloadUrl: String? = null,
    @SerialName("endpoints") val endpoints: List<String>? = null,        // 主站 Endpoints
    @SerialName("endpoints_cn") val endpointsChina: List<String>? = null, // 中国服 Endpoints
    @SerialName("file_size") val fileSize: String? = null,
    @SerialName("help_url") val helpUrl: String? = null,
    @SerialName("is_maintenance") val isMaintenance: Boolean? = null,
    @SerialName("upload_date") val uploadDate: String? = null,
    @SerialName("is_required_update") val isRequiredUpdate: Boolean? = null,

    // 描述信息
    @SerialName("description") val description: String? = null,
    @SerialName("description_cn") val descriptionCN: String? = null, // 简体描述
    @SerialName("description_id") val descriptionID: String? = null,
    @SerialName("description_th") val descriptionTH: String? = null,
    @SerialName("description_vn") val descriptionVN: String? = null,
    @SerialName("description_ja") val descriptionJA: String? = null,
    @SerialName("description_kr") val descriptionKR: String? = null,

    // 中国特有字段
    @SerialName("current_version_cn") val currentVersionCN: String? = null,
    @SerialName("download_url_cn") val downloadUrlCN: String? = null,
    @SerialName("file_size_cn") val fileSizeCN: String? = null,
    @SerialName("help_url_cn") val helpUrlCN: String? = null,
    @SerialName("is_maintenance_cn") val isMaintenanceCN: Boolean? = null,
    @SerialName("is_required_update_cn") val isRequiredUpdateCN: Boolean? = null,
    @SerialName("upload_date_cn") val uploadDateCN: String? = null,
    @SerialName("china_flavor_description_cn") val chinaFlavorDescriptionCN: String? = null,

    // pgapi 端点
    @SerialName("pgapi_endpoints") val mSiteEndpoints: List<String>? = null, // 主站
    @SerialName("pgapi_endpoints_cn") val mSiteEndpointsChina: List<String>? = null // 中国服
)
