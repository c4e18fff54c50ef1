/*
 * Copies a bonus from sourceState into selectedBonus and then calls activity.selectBonus. Nothing
 * happens when the source holds null or already equals the selection.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Bonus

suspend fun syncSelectedBonus(
    sourceState: MutableState<Bonus?>,
    activity: SignUpBonusActivity,
    selectedBonus: MutableState<Bonus>,
) {
    val bonus = BonusSelectionState.getBonus(sourceState) ?: return
    val selectedBonusValue = getSelectedBonusValue(selectedBonus)
    if (bonus != selectedBonusValue) {
        setSelectedBonusValue(selectedBonus, bonus)
        activity.selectBonus(bonus)
    }
}
