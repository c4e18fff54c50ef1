/*
 * Overrides getBaseUrl so BaseViewModel gets the fixed string held in maintenanceUrl.
 */
package com.vellaria.cn.app.ui.login

import com.vellaria.cn.app.base.BaseViewModel
import app.repository.ApiRepository

class MaintenanceViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {

    private val maintenanceUrl = "https://site.example"

    override fun getBaseUrl(): String = maintenanceUrl
}
