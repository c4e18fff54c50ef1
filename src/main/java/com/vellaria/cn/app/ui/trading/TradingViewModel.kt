/*
 * Injectable view model that only forwards ApiRepository to BaseViewModel, adding no members.
 */
package com.vellaria.cn.app.ui.trading

import com.vellaria.cn.app.base.BaseViewModel
import app.repository.ApiRepository
import javax.inject.Inject

class TradingViewModel @Inject constructor(
    apiRepository: ApiRepository,
): BaseViewModel(apiRepository) {

}
