/*
 * Content-type function that returns null for every item, so all rows share one type.
 */
package com.vellaria.cn.app.ui.rewards

object BonusItemContentType : Function1<Any?, Nothing?> {

    override fun invoke(contentType: Any?): Nothing? = null
}
