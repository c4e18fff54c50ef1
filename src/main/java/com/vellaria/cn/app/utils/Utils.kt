/*
 * Stateless helpers for a Compose Android app: currency and number formatting, colour and date
 * parsing, e-mail masking, version comparison, URL query joining, JSON conversion and dp/pixel
 * conversion. The amount formatters form a chain. formatLocalizedCurrency picks a path by language
 * tag. formatLocalizedAmount or formatLocalizedUnits then scales the amount by 100 depending on
 * whether the currency is in currenciesWith3Decimals. A per-language unit formatter divides by a
 * power of ten and renders the quotient through formatDecimalValue or formatEuropeanDecimal. Each
 * formatter and parser builds a new DecimalFormat or SimpleDateFormat per call, so no formatter
 * state is shared between calls, and many parsers swallow exceptions and return null, false or an
 * empty string.
 */
package com.vellaria.cn.app.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields; results depend only on the arguments and, for some members, the clock and the
 * default locale and time zone.
 */
object Utils {

    /**
     * Below one billion the amount is shown in millions (triệu), otherwise in billions (tỷ), with
     * dot grouping and comma decimals. For example, 1,500,000 gives 1,5 triệu, and 2,345,678,000
     * gives 2,34 tỷ because the second decimal place is cut, not rounded.
     */
    fun formatVietnameseAmount(amount: Long, currencySymbol: String): String {
        return when {
            amount < 1_000_000_000 -> {
                // Dividing by a power of ten always gives a terminating decimal, so this exact
                // divide never throws; amounts below one million give fractions, such as 0,5 for
                // 500,000.
                val millions = BigDecimal.valueOf(amount).divide(BigDecimal(1000000))
                "$currencySymbol ${formatEuropeanDecimal(millions)} triệu"
            }
            else -> {
                val billions = BigDecimal.valueOf(amount).divide(BigDecimal(1000000000))
                "$currencySymbol ${formatEuropeanDecimal(billions)} tỷ"
            }
        }
    }

    /**
     * Language tags in unitLocales take the unit path, with amount first divided by 100 using
     * integer division, which drops the last two digits; every other tag goes through
     * formatLocalizedAmount.
     */
    fun formatLocalizedCurrency(
        amount: Long,
        currency: String,
        languageCode: String
    ): String {
        val unitLocales = listOf("en-US", "en-IN", "th-TH", "zh-CN")
        val currenciesWith3Decimals = listOf("MYR", "INR", "THB", "CNY", "USD")

        // For en-US with USD, 250,000,000 becomes 2,500,000 and prints as 2.5 million; with a
        // currency outside the list, formatLocalizedUnits multiplies by 100 again, so 250,000,099
        // comes back as 250,000,000.
        return if (unitLocales.contains(languageCode)) {
            formatLocalizedUnits(
                amount / 100,
                currency,
                languageCode,
                currenciesWith3Decimals
            )
        } else {
            // Grouping with commas under Locale.US and then stripping the commas hands
            // formatLocalizedAmount the same value as amount.
            val formatted = String.format(Locale.US, "%,d", amount)
            formatLocalizedAmount(
                formatted.replace(",", "").toLong(),
                currency,
                languageCode,
                currenciesWith3Decimals
            )
        }
    }

    /**
     * Only id-ID, ko-KR and vi-VN get unit wording; listed currencies are divided by 100 first
     * using integer division, and others pass unchanged. Any other tag returns comma-grouped
     * digits with no symbol and no division, so 1234567 gives 1,234,567.
     */
    fun formatLocalizedAmount(
        amount: Long,
        currencySymbol: String,
        locale: String,
        currenciesWith3Decimals: List<String>
    ): String {
        return when (locale) {
            "id-ID" -> { // Indonesian
                if (currenciesWith3Decimals.contains(currencySymbol)) {
                    formatIndonesianUnits(amount / 100, currencySymbol)
                } else {
                    formatIndonesianUnits(amount, currencySymbol)
                }
            }
            "ko-KR" -> { // Korean
                if (currenciesWith3Decimals.contains(currencySymbol)) {
                    formatKoreanUnits(amount / 100, currencySymbol)
                } else {
                    formatKoreanUnits(amount, currencySymbol)
                }
            }
            "vi-VN" -> { // Vietnamese
                if (currenciesWith3Decimals.contains(currencySymbol)) {
                    formatVietnameseAmount(amount / 100, currencySymbol)
                } else {
                    formatVietnameseAmount(amount, currencySymbol)
                }
            }
            else -> {
                String.format(Locale.US, "%,d", amount)
            }
        }
    }


    /**
     * IDR and VND use German symbols (dot grouping, comma decimal) and everything else uses US
     * symbols; applying the pattern afterwards keeps whichever symbols were chosen.
     */
    fun formatCurrency(currency: String, amount: Double): String {
        val format: DecimalFormat = when (currency) {
            "IDR", "VND" -> NumberFormat.getNumberInstance(Locale.GERMANY) as DecimalFormat
            else -> NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        }
        format.applyPattern("###,##0.00")
        // Two decimals always show and halves round up, so 0.125 gives 0.13, and 1234.5 as IDR
        // gives 1.234,50.
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(amount)
    }

    /**
     * Multiplies by 100 for currencies not in the list, which restores the earlier division by 100
     * apart from the dropped last two digits; listed currencies keep the divided value. Unknown
     * tags return amount times 100 as bare digits, with no symbol or grouping.
     */
    fun formatLocalizedUnits(
        amount: Long,
        currencySymbol: String,
        locale: String,
        currenciesWith3Decimals: List<String>
    ): String {
        return when (locale) {
            "en-IN" -> { // English (Indian Numbering System)
                if (currenciesWith3Decimals.contains(currencySymbol)) {
                    formatIndianUnits(amount, currencySymbol)
                } else {
                    formatIndianUnits(amount * 100, currencySymbol)
                }
            }
            "en-US" -> { // English (American Numbering System)
                if (currenciesWith3Decimals.contains(currencySymbol)) {
                    formatEnglishUnits(amount, currencySymbol)
                } else {
                    formatEnglishUnits(amount * 100, currencySymbol)
                }
            }
            "th-TH" -> { // Thai
                if (currenciesWith3Decimals.contains(currencySymbol)) {
                    formatThaiUnits(amount, currencySymbol)
                } else {
                    formatThaiUnits(amount * 100, currencySymbol)
                }
            }
            "zh-CN" -> { // Simplified Chinese
                if (currenciesWith3Decimals.contains(currencySymbol)) {
                    formatChineseUnits(amount, currencySymbol)
                } else {
                    formatChineseUnits(amount * 100, currencySymbol)
                }
            }
            else -> {
                "${amount * 100}"
            }
        }
    }


    /**
     * A string the platform parser rejects falls back to default; the default itself is parsed
     * without a guard, so an invalid default throws.
     */
    fun colorFromString(colorString: String?, default: String = "#FFFFFF"): Color {
        return if (!colorString.isNullOrEmpty()) {
            try {
                Color(colorString.toColorInt())
            } catch (_: Exception) {
                Color(default.toColorInt())
            }
        } else {
            // Default color if null or empty
            Color(default.toColorInt())
        }
    }

    /**
     * Returns default for null, empty or unparseable input; only IllegalArgumentException is
     * caught here, whereas colorFromString catches every Exception.
     */
    fun parseColorInt(colorHex: String?, default: Int = android.graphics.Color.BLACK): Int {
        return if (!colorHex.isNullOrEmpty()) {
            try {
                colorHex.toColorInt()
            } catch (_: IllegalArgumentException) {
                default
            }
        } else {
            default
        }
    }

    /**
     * Maps a short or full language tag to a currency code; only the English tags look at
     * currency, giving INR when it is INR and MYR otherwise. en-IN and any unlisted tag give an
     * empty string.
     */
    fun currencyForLocale(
        locale: String,
        currency: String
    ): String {
        return when (locale) {
            "en", "en-US" -> if (currency == "INR")  "INR" else "MYR"
            "zh", "zh-CN" -> "CNY"
            "ja", "ja-JP" -> "USD"
            "id", "id-ID" -> "IDR"
            "th", "th-TH" -> "THB"
            "vi", "vi-VN" -> "VND"
            "ko", "ko-KR" -> "KRW"
            else -> ""
        }
    }

    /**
     * Parses an ISO-8601 timestamp with offset, moves it into the device zone and counts whole
     * 24-hour periods from now, truncated toward zero; returns null if parsing fails.
     */
    fun String.daysUntil(): Long? {
        return try {
            val today = LocalDateTime.now(ZoneId.systemDefault())
            val givenDate = OffsetDateTime.parse(this)
                .atZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime()

            var daysBetween = ChronoUnit.DAYS.between(today, givenDate)

            // Less than a day away counts as 1 if still ahead and 0 if already passed: 5 hours
            // ahead gives 1, 5 hours ago gives 0, 30 hours ahead gives 1 and 30 hours ago gives
            // -1.
            if (daysBetween == 0L) {
                val secondsBetween = ChronoUnit.SECONDS.between(today, givenDate)
                daysBetween = if (secondsBetween > 0) 1L else 0L
            }

            daysBetween
        } catch (_: Exception) {
            null
        }
    }

    fun formatAmount(
        currency: String,
        shouldShowDecimal: Boolean = true
    ): String {
        val value = normalizeAmount(currency).toDouble()

        // Without decimals the formatter's default HALF_EVEN rounding applies, so MYR 1,234.5
        // becomes 1,234 and 1,235.5 becomes 1,236; with decimals, the first becomes 1,234.50.
        val pattern = if (shouldShowDecimal) {
            "#,###,###,##0.00"
        } else {
            "#,###,###,###"
        }

        val df = NumberFormat.getInstance(Locale.ENGLISH) as DecimalFormat
        df.applyPattern(pattern)

        return df.format(value)
    }

    /**
     * JPY and USD share one drawable; null and any unlisted code give null.
     */
    fun currencyIconRes(currencyCode: String?): Int? {
        return when(currencyCode) {
            "IDR" -> R.drawable.ic_rounded_rect_id
            "THB" -> R.drawable.ic_rounded_rect_th
            "VND" -> R.drawable.ic_rounded_rect_vi
            "KRW" -> R.drawable.ic_rounded_rect_ko
            "JPY", "USD" -> R.drawable.ic_rounded_rect_ja
            "CNY" -> R.drawable.ic_rounded_rect_zh
            "MYR" -> R.drawable.ic_rounded_rect_en
            "INR" -> R.drawable.ic_rounded_rect_en_india
            else -> null
        }
    }

    /**
     * Input without @ comes back unchanged. A one-character username becomes *, a two-character
     * one keeps its first character, and longer ones keep only the first and last, so abcde
     * becomes a***e; an empty username stays empty.
     */
    fun maskEmail(email: String): String {
        if (!email.contains("@")) return email
        val username = StringBuilder(email.substringBefore("@"))
        if (username.length == 1) {
            username.setCharAt(0, '*') // If username has only 1 character, replace it
        } else if (username.length == 2) {
            username.setCharAt(1, '*') // If username has only 2 characters, replace the last one
        } else if (username.length > 2) {
            for (i in username.indices) {
                if (i > 0 && i < username.length - 1) { // Keep the first & last character unchanged
                    username.setCharAt(i, '*')
                }
            }
        }
        // The domain is taken after the last @ while the username ends at the first, so text
        // between two @ signs is not kept.
        val domain = email.substringAfterLast("@")
        return "$username@$domain"
    }

    /**
     * Formats the current instant with pattern Z, giving an RFC 822 offset such as +0700 for the
     * zone. An unknown zone ID resolves to GMT and yields +0000, and any exception gives an empty
     * string.
     */
    fun utcOffset(locale: Locale = Locale.getDefault(), timeZone: String = "UTC"): String {
        return try {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone), locale)
            val sdf = SimpleDateFormat("Z", locale)
            sdf.format(calendar.time)
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * Joins entries as key=value pairs separated by &, in the map's iteration order and without
     * URL encoding. A null value is written as the text null, and a null or empty map gives an
     * empty string.
     */
    fun getUrlParameterString(urlParamMap: Map<String, String?>?): String {
        return urlParamMap?.entries?.stream()
            ?.map { param -> param.key + "=" + param.value }
            ?.reduce { s, s2 -> "$s&$s2" }
            ?.orElse("") ?: ""
    }

    /**
     * Removes every comma, then drops everything up to and including the first space, so MYR
     * 1,000.50 becomes 1000.50; later spaces are kept.
     */
    fun normalizeAmount(currency: String): String {
        var cleanedAmount = currency.replace(",", "")
        if (cleanedAmount.contains(" ")) {
            cleanedAmount = cleanedAmount.substring(cleanedAmount.indexOf(" ") + 1, cleanedAmount.length)
        }
        return cleanedAmount
    }

    /**
     * Expects ISO yyyy-MM-dd; null counts as past, unparseable text counts as not past, and today
     * itself is not past.
     */
    fun isPastDate(dateStr: String?): Boolean {
        if (dateStr == null) return true
        return try {
            val today = LocalDate.now(ZoneId.systemDefault())
            val date = LocalDate.parse(dateStr)
            date.isBefore(today)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * The whole string must match the platform's built-in email pattern, not just a part of it.
     */
    fun isValidEmail(email: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array; primitives such as a bare
     * number or quoted string give false, as does null.
     */
    fun isJson(str: String?): Boolean {
        if (str == null) return false
        return try {
            JSONObject(str)
            true
        } catch (_: JSONException) {
            try {
                JSONArray(str)
                true
            } catch (_: JSONException) {
                false
            }
        }
    }

    /**
     * Both dates are parsed with the given pattern in the default locale and time zone. Equal
     * dates count as valid, and null or unparseable input gives false.
     */
    fun isDateRangeValid(
        from: String?,
        to: String?,
        dateFormat: String = "MM/dd/yyyy"
    ): Boolean {
        if (from == null || to == null) return false
        return try {
            val formatter = SimpleDateFormat(dateFormat)
            val fromDate = formatter.parse(from)
            val toDate = formatter.parse(to)
            fromDate <= toDate
        } catch (_: ParseException) {
            false
        }
    }

    /**
     * Uses the platform parser only as a check; the created Color is discarded.
     */
    fun isValidColor(hex: String?): Boolean {
        if (hex.isNullOrEmpty()) return false
        return try {
            Color(android.graphics.Color.parseColor(hex))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Reads the string as a UTC time in the given pattern and returns null when parsing fails.
     */
    fun String.parseDate(
        pattern: String = "yyyy-MM-dd'T'HH:mm:ss",
        locale: Locale = Locale.getDefault()
    ): Date? {
        val sdf = SimpleDateFormat(pattern, locale)
        // Without this the text would be read in the device zone, and the resulting instant would
        // shift by the device offset.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            sdf.parse(this)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Exact, case-sensitive match against three category names.
     */
    fun String.isGameCategory(): Boolean {
        return listOf("Casino", "Casino Virtuals", "Arcade").contains(this)
    }

    /**
     * True when the parsed date falls on the current calendar day in the device zone, compared by
     * day of year and year, so time of day is ignored. Null or unparseable input gives false, but
     * an invalid pattern throws because only ParseException is caught.
     */
    fun isToday(dateStr: String?, format: String): Boolean {
        if (dateStr == null) return false
        return try {
            val today = java.util.Calendar.getInstance()
            val date = java.util.Calendar.getInstance()

            // Parse input date
            val sdf = java.text.SimpleDateFormat(format, java.util.Locale.getDefault())
            today.time = java.util.Date()
            date.time = sdf.parse(dateStr)

            today.get(java.util.Calendar.DAY_OF_YEAR) == date.get(java.util.Calendar.DAY_OF_YEAR) &&
                    today.get(java.util.Calendar.YEAR) == date.get(java.util.Calendar.YEAR)
        } catch (_: java.text.ParseException) {
            false
        }
    }

    /**
     * Pops only while the current entry is RESUMED, so calls made while the top entry is not yet
     * resumed do nothing.
     */
    fun NavController.popBackStackIfResumed() {
        if (currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            popBackStack()
        }
    }

    /**
     * Exact, case-sensitive match against eight channel names.
     */
    fun String.isShareChannel(): Boolean {
        return listOf("Whatsapp", "Zalo", "Telegram", "Line", "Viber", "Email", "Mobile", "KakaoTalk").contains(this)
    }

    /**
     * Compares dot-separated numeric parts from left to right and returns -1, 0 or 1; 1.10 is
     * newer than 1.9. Extra trailing parts count only if non-zero, so 1.2 equals 1.2.0 but is
     * older than 1.2.1. A part that is not an integer throws NumberFormatException.
     */
    fun compareVersions(version1: String, version2: String): Int {
        // dropLastWhile removes empty parts left by a trailing dot, so 1.2. splits like 1.2, and
        // an empty string yields no parts at all.
        val parts1 = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        val parts2 = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }

        val minLength = minOf(parts1.size, parts2.size)

        for (i in 0 until minLength) {
            val num1 = parts1[i].toInt()
            val num2 = parts2[i].toInt()

            if (num1 < num2) return -1
            if (num1 > num2) return 1
        }
        if (parts1.size < parts2.size) {
            for (i in parts1.size until parts2.size) {
                if (parts2[i].toInt() != 0) return -1
            }
        } else if (parts1.size > parts2.size) {
            for (i in parts2.size until parts1.size) {
                if (parts1[i].toInt() != 0) return 1
            }
        }

        return 0
    }

    /**
     * An empty template returns defaultValue; otherwise every {{playerusername}} is replaced and
     * defaultValue is not used.
     */
    fun fillUsername(template: String, username: String, defaultValue: String): String {
        if (template.isEmpty()) return defaultValue
        val result =  template
            .replace("{{playerusername}}", username)
        return result
    }


    /**
     * Reads MM/dd/yyyy as midnight in the default zone and returns epoch milliseconds; bad input
     * throws ParseException, since nothing is caught here.
     */
    fun parseDateToMillis(dateString: String): Long {
        val format = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        return format.parse(dateString)!!.time
    }

    /**
     * Uses formatCurrency, and when that result is longer than 19 characters keeps its first seven
     * characters and appends K; shorter results are returned as they are.
     */
    fun formatCompactCurrency(currency: String, amount: Double): String {
        val normalAmount = formatCurrency(currency, amount)
        return if (normalAmount.length > 19) {
            normalAmount.take(7) + "K"
        } else {
            normalAmount
        }
    }

    /**
     * Formats in the default zone and locale, so a value from parseDateToMillis formats back to
     * the same MM/dd/yyyy text.
     */
    fun formatDateMillis(millis: Long): String {
        val format = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        return format.format(Date(millis))
    }

    /**
     * Recursively converts maps, collections and primitives into kotlinx JSON elements; map keys
     * become their toString text and enums use toString. Arrays, characters and other types throw
     * IllegalStateException, including when nested inside a map or collection.
     */
    fun toJsonElement(value: Any?): JsonElement {
        return when (value) {
            null -> kotlinx.serialization.json.JsonNull
            is Map<*, *> -> JsonObject(value.entries.associate { (key, item) -> key.toString() to toJsonElement(item) })
            is Collection<*> -> JsonArray(value.map { toJsonElement(it) })
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is String -> JsonPrimitive(value)
            is Enum<*> -> JsonPrimitive(value.toString())
            else -> throw IllegalStateException("Can't serialize unknown type: $value")
        }
    }

    /**
     * Rounds half-up to eight decimals, strips trailing zeros and prints without an exponent: 0.1
     * + 0.2 gives 0.3, 0.123456789 gives 0.12345679 and 1.0E10 gives 10000000000.
     */
    fun formatPlainDecimal(value: Double): String {
        return BigDecimal.valueOf(value)
            .setScale(8, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }


    /**
     * Picks German symbols for IDR and VND and US symbols otherwise, as formatCurrency does, then
     * applies the caller's pattern.
     */
    fun formatMoney(
        amount: Double,
        currency: String?,
        strictRounding: Boolean = true,
        pattern: String = "###,##0.00"
    ): String {
        return try {
            val formatter = when (currency) {
                "IDR", "VND" -> NumberFormat.getNumberInstance(Locale.GERMANY) as DecimalFormat
                else -> NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            }

            formatter.applyPattern(pattern)
            // With strictRounding, RoundingMode.UNNECESSARY makes the formatter throw
            // ArithmeticException whenever the amount has more fraction digits than the pattern
            // shows. The catch then returns %.2f in the default locale, without grouping. So
            // 1234.567 gives 1234.57 in strict mode under a US default locale, and 1,234.56
            // otherwise, because DOWN truncates.
            formatter.roundingMode = if (!strictRounding) RoundingMode.DOWN else RoundingMode.UNNECESSARY

            formatter.format(amount)
        } catch (_: Exception) {
            // Fallback for IllegalArgumentException or unexpected issues
            "%.2f".format(amount)
        }
    }

    /**
     * Returns the base with a trailing ? and the joined query as separate values for the caller to
     * concatenate, and a null base gives null? in that branch. With ignoreQuery, it returns the
     * base, or an empty string, together with an empty query.
     */
    fun buildUrl(baseUrl: String?, queryMap: Map<String, String?>?, ignoreQuery: Boolean): Pair<String, String>{
        return if (ignoreQuery) {
            Pair(baseUrl ?: "", "")
        } else{
            val urlParam = "$baseUrl?"
            val urlParamStr = getUrlParameterString(queryMap)
            Pair(urlParam, urlParamStr)
        }
    }

    /**
     * Treats dpValue as pixels and divides by the density, so at density 2 an input of 30 gives
     * 15.
     */
    fun toDp(localDensity: Density, dpValue: Float): Float {
        with(localDensity) {
            return dpValue.toDp().value
        }
    }

    /**
     * Multiplies by the density and rounds to whole pixels, so at density 2 an input of 10.4 gives
     * 20.8, which rounds to 21.
     */
    fun dpToPx(localDensity: Density, dpValue: Float): Float {
        with(localDensity) {
            return dpValue.dp.roundToPx().toFloat()
        }
    }

    fun dpToPx(localDensity: Density, dpValue: androidx.compose.ui.unit.Dp): Float = dpToPx(localDensity, dpValue.value)

    /**
     * Converts an integer pixel count to Dp through the Float overload of toDp.
     */
    fun toDp(localDensity: Density, pxValue: Int): androidx.compose.ui.unit.Dp = toDp(localDensity, pxValue.toFloat()).dp

    /**
     * Inclusive at both ends, so a date equal to from or to counts as between; null or unparseable
     * input gives false.
     */
    fun isDateBetween(dateStr: String?, fromStr: String?, toStr: String?): Boolean {
        if (dateStr == null || fromStr == null || toStr == null) return false
        return try {
            val dateSDF = SimpleDateFormat("MM/dd/yyyy")
            val date = dateSDF.parse(dateStr)
            val from = dateSDF.parse(fromStr)
            val to = dateSDF.parse(toStr)
            date >= from && date <= to
        } catch (_: ParseException) {
            false
        }
    }

    /**
     * This wrapper takes the source format before the target, while the extension below takes the
     * target first.
     */
    fun convertDateFormat(date: String, fromFormat: String, toFormat: String): String = date.convertDateFormat(toFormat, fromFormat)

    /**
     * Parses with fromFormat and reprints with format, both in the default zone; unparseable input
     * or any exception gives an empty string.
     */
    fun String.convertDateFormat(
        format: String,
        fromFormat: String,
        locale: Locale = Locale.getDefault()
    ): String {
        return try {
            val inputFormat = SimpleDateFormat(fromFormat, locale)
            val outputFormat = SimpleDateFormat(format, locale)

            val date = inputFormat.parse(this)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * Reads the text as wall-clock time in timeZone and prints it in the device zone, so 10:00 in
     * UTC prints as 17:00 on a device at UTC+7. Any failure gives an empty string.
     */
    fun String.convertUtcDate(
        format: String,
        fromUtcFormat: String,
        locale: Locale = Locale.getDefault(),
        timeZone: String = "UTC"
    ): String {
        return try {
            val inputFormat = SimpleDateFormat(fromUtcFormat, locale)
            val outputFormat = SimpleDateFormat(format, locale)

            // Parse in the given source time zone
            inputFormat.timeZone = TimeZone.getTimeZone(timeZone)
            val date = inputFormat.parse(this)
            outputFormat.timeZone = TimeZone.getDefault() // format in the device time zone

            date?.let { outputFormat.format(it) } ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * An exact BigDecimal quotient keeps a fractional scale only when needed. So 2,000,000 divided
     * by one million has scale 0 and prints 2, while 1,234,567 gives 1.234567 and prints 1.23
     * because DOWN truncates. Symbols follow the default locale.
     */
    fun formatDecimalValue(value: BigDecimal): String {
        val formatter = if (value.scale() > 0) {
            DecimalFormat("#,##0.##") // Show up to 2 decimal places
        } else {
            DecimalFormat("#,##0")  // No decimals if value is whole
        }
        formatter.roundingMode = RoundingMode.DOWN
        return formatter.format(value)
    }

    /**
     * Truncates to at most two decimals with dot grouping and comma decimal regardless of device
     * locale, so 1234.5678 prints 1.234,56.
     */
    fun formatEuropeanDecimal(value: BigDecimal): String {
        val formatter = DecimalFormat("#,##0.##")
        val symbols = DecimalFormatSymbols(Locale.US).apply {
            decimalSeparator = ','
            groupingSeparator = '.'
        }
        formatter.decimalFormatSymbols = symbols
        formatter.roundingMode = RoundingMode.DOWN
        return formatter.format(value)
    }

    /**
     * Below 100 million the amount is shown in units of ten thousand, below one trillion in units
     * of 100 million, and above that in trillions. So 123,456,789 gives 1.23 亿 and 5,000 gives 0.5
     * 万.
     */
    fun formatChineseUnits(amount: Long, currencySymbol: String): String {
        return when {
            amount < 100_000_000 -> { // Less than 1 亿
                val wan = BigDecimal.valueOf(amount).divide(BigDecimal(10_000))
                "$currencySymbol ${formatDecimalValue(wan)} 万"
            }
            amount < 1_000_000_000_000 -> { // Less than 1 万亿
                val yi = BigDecimal.valueOf(amount).divide(BigDecimal(100_000_000))
                "$currencySymbol ${formatDecimalValue(yi)} 亿"
            }
            else -> {
                val wanYi = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000_000_000))
                "$currencySymbol ${formatDecimalValue(wanYi)} 万亿"
            }
        }
    }

    /**
     * Lakhs cover amounts below 100 million, so 25,000,000 gives 250 lakhs. From there up to one
     * trillion crores are used, so 150,000,000 gives 15 crores, and above that units of one
     * trillion.
     */
    fun formatIndianUnits(amount: Long, currencySymbol: String): String {
        return when {
            amount < 100_000_000 -> { // Less than 10 Crores
                val lakh = BigDecimal.valueOf(amount).divide(BigDecimal(100_000))
                "$currencySymbol ${formatDecimalValue(lakh)} lakhs"
            }
            amount < 1_000_000_000_000 -> { // Less than 1 Lakh Crore
                val crore = BigDecimal.valueOf(amount).divide(BigDecimal(10_000_000))
                "$currencySymbol ${formatDecimalValue(crore)} crores"
            }
            else -> {
                val lakhCrore = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000_000_000))
                "$currencySymbol ${formatDecimalValue(lakhCrore)} lakh crores"
            }
        }
    }

    /**
     * Uses millions, billions and trillions with Indonesian words; amounts below 10,000 truncate
     * to 0 juta, since for example 9,999 is 0.009999.
     */
    fun formatIndonesianUnits(amount: Long, currencySymbol: String): String {
        return when {
            amount < 1_000_000_000 -> { // Less than 1 Miliar
                val juta = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000))
                "$currencySymbol ${formatDecimalValue(juta)} juta"
            }
            amount < 1_000_000_000_000 -> { // Less than 1 Triliun
                val miliar = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000_000))
                "$currencySymbol ${formatDecimalValue(miliar)} miliar"
            }
            else -> {
                val triliun = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000_000_000))
                "$currencySymbol ${formatDecimalValue(triliun)} triliun"
            }
        }
    }

    /**
     * Uses the same ten thousand, 100 million and trillion steps as formatChineseUnits, with
     * Korean unit words, so 350,000,000 gives 3.5 억.
     */
    fun formatKoreanUnits(amount: Long, currencySymbol: String): String {
        return when {
            amount < 100_000_000 -> { // Less than 1 억
                val man = BigDecimal.valueOf(amount).divide(BigDecimal(10_000))
                "$currencySymbol ${formatDecimalValue(man)} 만"
            }
            amount < 1_000_000_000_000 -> { // Less than 1 조
                val eok = BigDecimal.valueOf(amount).divide(BigDecimal(100_000_000))
                "$currencySymbol ${formatDecimalValue(eok)} 억"
            }
            else -> {
                val jo = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000_000_000))
                "$currencySymbol ${formatDecimalValue(jo)} 조"
            }
        }
    }

    /**
     * Uses million below one billion, billion below one trillion, and trillion above; 999,999,999
     * gives 999.99 million because decimals are truncated.
     */
    fun formatEnglishUnits(amount: Long, currencySymbol: String): String {
        return when {
            amount < 1_000_000_000 -> {
                val millions = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000))
                "$currencySymbol ${formatDecimalValue(millions)} million"
            }
            amount < 1_000_000_000_000 -> {
                val billions = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000_000))
                "$currencySymbol ${formatDecimalValue(billions)} billion"
            }
            else -> {
                val trillions = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000_000_000))
                "$currencySymbol ${formatDecimalValue(trillions)} trillion"
            }
        }
    }

    /**
     * Uses the same thresholds as formatEnglishUnits with Thai unit words, so 2,500,000,000 gives
     * 2.5 พันล้าน.
     */
    fun formatThaiUnits(amount: Long, currencySymbol: String): String {
        return when {
            amount < 1_000_000_000 -> { // Less than 1 Billion
                val lan = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000))
                "$currencySymbol ${formatDecimalValue(lan)} ล้าน"
            }
            amount < 1_000_000_000_000 -> { // Less than 1 Trillion
                val phanLan = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000_000))
                "$currencySymbol ${formatDecimalValue(phanLan)} พันล้าน"
            }
            else -> { // 1 Trillion and above
                val lanLan = BigDecimal.valueOf(amount).divide(BigDecimal(1_000_000_000_000))
                "$currencySymbol ${formatDecimalValue(lanLan)} ล้านล้าน"
            }
        }
    }

}
