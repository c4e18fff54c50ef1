/*
 * Closes the sheet and loading indicator, then opens the deposit screen through the activity's
 * result launcher. It passes the URL and parameters from a successful UiState, an origin code
 * mapped from calledFrom, and an entry point that depends on whether the activity is processing.
 */
package com.vellaria.cn.app

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.analytics2.UiState

suspend fun navigateToDeposit(
    sheetVisible: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    activity: SignUpBonusActivity,
    it: UiState<Pair<String, String>>
) {
    sheetVisible.value = false
    loading.value = false

    val from = activity.calledFrom
    // Maps the screen this activity was opened from to the code passed on to the deposit screen
    val calledFrom = when (from) {
        1000 -> 2002
        1001 -> 2003
        1003 -> 2001
        1005 -> 2004
        else -> null
    }
    val intent = Intent(activity, DepositActivity::class.java)
    val bundle = Bundle()
    // The cast is unchecked, so callers must pass a UiState.Success; any other state throws
    // ClassCastException.
    val data = (it as UiState.Success<Pair<String, String>>).data
    bundle.putString("url", data.first)
    bundle.putString("parameters", data.second)
    // Unmapped origins, such as 1002, add no calledFrom extra.
    calledFrom?.let { value -> bundle.putInt("calledFrom", value) }
    bundle.putString(
        "entryPoint",
        if (activity.isProcessing) "confirm_bonus" else "decline_bonus"
    )
    intent.putExtras(bundle)
    activity.resultLauncher.launch(intent)
}
