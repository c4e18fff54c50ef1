package com.vellaria.cn.app.ui.account

/**
 * Default content type for promotion rows: every row has none.
 */
private val AccountPromotionKeyLambda = fun(item: Any?): Nothing? = null
