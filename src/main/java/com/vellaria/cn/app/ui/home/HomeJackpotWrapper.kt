package com.vellaria.cn.app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController

internal class HomeJackpotWrapper(
    private val host: (@Composable () -> Unit) -> Unit,
    private val state: MutableIntState,
    private val controller: NavController,
    private val jackpotFunction: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The content object is built at composition, so the index is read then, not here.
        host { HomeJackpotContent(state, controller, jackpotFunction, onBack)() }
    }
}
