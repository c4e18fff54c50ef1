/*
 * Formats timestamps as locale-aware date and time strings through one shared instance.
 * formatDateTimeRange takes milliseconds, while formatDate and formatDefaultDate take seconds and
 * multiply by 1000. formatDateRange builds on formatDate, so it takes seconds as well.
 */
package appointment.scheduler

import android.text.TextUtils
import com.evdedex.infra.errors.ErrorCode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import logging.Logger

class DateFormatUtils private constructor() {
    /**
     * Fallback for formatDefaultDate, and for formatDate when its pattern is empty or rejected.
     */
    private var defaultDateFormat = "MMMM dd, yyyy"

    // Timestamps here are in milliseconds.
    fun formatDateTimeRange(
        startTimestamp: Long,
        endTimestamp: Long,
        datePattern: String,
        timePattern: String,
        locale: Locale,
    ): String {
        val sb = StringBuilder()
        sb.append(SimpleDateFormat(datePattern, locale).format(Date(startTimestamp)))
        sb.append("\n")
        sb.append(SimpleDateFormat(timePattern, locale).format(Date(startTimestamp)))
        // An end of 0 or less yields only date, newline, start time. Otherwise the end time
        // follows a dash, without repeating the date.
        if (endTimestamp > 0) {
            sb.append(" - ")
            sb.append(SimpleDateFormat(timePattern, locale).format(Date(endTimestamp)))
        }
        return sb.toString()
    }

    /**
     * Both ends go through formatDate, so an empty pattern uses the default for both.
     */
    fun formatDateRange(
        startTimestamp: Long,
        endTimestamp: Long,
        datePattern: String,
        locale: Locale,
    ): String =
        String.format(
            "%1\$s - %2\$s",
            formatDate(startTimestamp, datePattern, locale),
            formatDate(endTimestamp, datePattern, locale),
        )

    fun formatDate(
        timeInSeconds: Long,
        datePattern: String,
        locale: Locale,
    ): String {
        if (TextUtils.isEmpty(datePattern)) {
            return formatDefaultDate(timeInSeconds, locale)
        }

        // E.g. 90 seconds becomes 90000 ms.
        val timeInMillis = timeInSeconds * 1000L // to milliseconds
        val date = Date(timeInMillis)
        val sdf: SimpleDateFormat
        // An invalid pattern makes the constructor throw; the error is logged and the default
        // pattern is used.
        try {
            sdf = SimpleDateFormat(datePattern, locale)
        } catch (e: Exception) {
            Logger.instance.error(tag, ErrorCode.ERR_00000160, e.message.toString(), e)
            return SimpleDateFormat(defaultDateFormat, locale).format(date)
        }

        return sdf.format(date)
    }

    fun formatDefaultDate(
        timeInSeconds: Long,
        locale: Locale,
    ): String {
        val timeInMillis = timeInSeconds * 1000L // to milliseconds
        val date = Date(timeInMillis)
        val sdf = SimpleDateFormat(defaultDateFormat, locale)
        return sdf.format(date)
    }

    companion object {
        val instance: DateFormatUtils = DateFormatUtils()

        private val tag = "MessagingUI.StringUtils"
    }
}
