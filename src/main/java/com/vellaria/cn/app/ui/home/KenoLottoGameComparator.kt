/*
 * Orders games by isMaintenance alone, so with compareValues, false sorts before true.
 */
package com.vellaria.cn.app.ui.home

import com.vellaria.cn.app.data.models.response.KenoLottoGame

class KenoLottoGameComparator<T> : Comparator<KenoLottoGame> {
    override fun compare(kenoLottoGame: KenoLottoGame, kenoLottoGame2: KenoLottoGame): Int {
        return compareValues(kenoLottoGame.isMaintenance, kenoLottoGame2.isMaintenance)
    }
}
