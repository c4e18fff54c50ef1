/*
 * View model that adds nothing of its own and passes the repository to BaseViewModel.
 */
package com.vellaria.cn.app.ui.settings

import com.vellaria.cn.app.base.BaseViewModel
import app.repository.ApiRepository

class SoftwareUpdateViewModel(
    apiRepository: ApiRepository,
) : BaseViewModel(apiRepository)
