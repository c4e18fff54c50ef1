/*
 * Passes mobile resource requests straight to MobileResourceApi and returns its ApiResult
 * unchanged. It can fetch the list for a device OS, one resource by id, or the default resource.
 */
package app.repository

import app.api.MobileResourceApi
import com.vellaria.cn.app.data.models.ApiError
import network.ApiResult
import com.vellaria.cn.app.data.models.response.MobileResource
import com.vellaria.cn.app.data.models.response.MobileResourceList

class MobileResourceRepository(private val mobileResourceApi: MobileResourceApi) {
    suspend fun getResourceList(deviceOs: String): ApiResult<MobileResourceList, ApiError> {
        return mobileResourceApi.getResourceList(deviceOs)
    }

    suspend fun getResource(id: String): ApiResult<MobileResource, ApiError> {
        return mobileResourceApi.getResource(id)
    }

    suspend fun getDefaultResource(): ApiResult<MobileResource, ApiError> {
        return mobileResourceApi.getDefaultResource()
    }
}
