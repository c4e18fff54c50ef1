package com.vellaria.cn.app.ui.account

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date format of the promotions' bonus expiration dates (as the API sends its dates) that the
 * account banners compare with the current time.
 */
object DateUtils {
    val displayDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
}
