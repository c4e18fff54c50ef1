/*
 * Asks the view model's apiRepository for loyalty data and returns its ApiResult, typed with
 * Loyalty and ApiError.
 */
package com.vellaria.cn.app.base

import com.vellaria.cn.app.data.models.ApiError
import com.vellaria.cn.app.data.models.response.Loyalty
import network.ApiResult

suspend fun fetchLoyalty(model: BaseViewModel): ApiResult<Loyalty, ApiError> =
    model.apiRepository.getLoyalty()
