/*
 * Orders sports products by isMaintenance alone, so with compareValues, false sorts before true.
 */
package com.vellaria.cn.app.ui.home

import com.vellaria.cn.app.data.models.response.SportsProduct

class SportsProductComparator<T> : Comparator<SportsProduct> {
    override fun compare(sportsProduct: SportsProduct, sportsProduct2: SportsProduct): Int {
        return compareValues(sportsProduct.isMaintenance, sportsProduct2.isMaintenance)
    }
}
