package com.vellaria.cn.app.ui.account

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date format of the promotion end dates that the banners compare with the current time.
 */
object DateUtils {
    val displayDateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}
