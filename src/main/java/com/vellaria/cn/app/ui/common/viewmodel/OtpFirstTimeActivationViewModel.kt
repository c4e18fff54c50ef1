/*
 * Passes the repository to BaseViewModel and declares no members of its own.
 */
package com.vellaria.cn.app.ui.common.viewmodel

import com.vellaria.cn.app.base.BaseViewModel
import app.repository.ApiRepository

class OtpFirstTimeActivationViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository)
