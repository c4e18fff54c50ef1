package com.vellaria.cn.app

suspend fun SignUpBonusActivity.loadWaitingBonuses() {
  getViewModelOf().loadWaitingBonuses()
  // Reads bonuses only after loading; a null result leaves the list unchanged.
  getViewModelOf().currentBonuses()?.waitingBonuses?.let {
    setWaitingBonusList(it)
  }
}
