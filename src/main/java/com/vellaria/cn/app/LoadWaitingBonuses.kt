/*
 * Fetches waiting bonuses after login, then stores the list on the activity unless it is null.
 */
package com.vellaria.cn.app

suspend fun SignUpBonusActivity.loadWaitingBonuses() {
  viewModel.getWaitingBonusesFromCtAfterLogin()
  viewModel.getWaitingBonuses()?.waitingBonuses?.let {
    waitingBonusListFromCT = it
  }
}
