/*
 * Sealed set of exactly three singleton states: Idle, Loading and Empty.
 */
package com.vellaria.cn.app.ui.rewards

sealed class RewardsUiState {
    object Idle : RewardsUiState()
    object Loading : RewardsUiState()
    object Empty : RewardsUiState()
}
