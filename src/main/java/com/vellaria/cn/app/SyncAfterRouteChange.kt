/*
 * Runs quickDeposit on every route change, and any route other than home also refreshes the
 * profile.
 */
package com.vellaria.cn.app

fun syncAfterRouteChange(activity: MainActivity, route: String) {
  activity.viewModel.quickDeposit()
  if (route != "home") {
    activity.refreshProfile()
  }
  val viewModel = activity.viewModel
  // Balances refresh only for an active player, and on home the chat widget must also be enabled.
  if (viewModel.isPlayerActive() && (activity.isChatWidgetEnabled() || route != "home")) {
    viewModel.refreshBalances()
  }
}
