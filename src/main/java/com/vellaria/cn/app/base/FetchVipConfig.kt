/*
 * Asks the view model's apiRepository for the VIP config and returns its ApiResult, typed with
 * VipConfig and ApiError.
 */
package com.vellaria.cn.app.base

import com.vellaria.cn.app.data.models.ApiError
import com.vellaria.cn.app.data.models.VipConfig
import network.ApiResult

suspend fun fetchVipConfig(model: BaseViewModel): ApiResult<VipConfig, ApiError> =
    model.apiRepository.getVipConfig()
