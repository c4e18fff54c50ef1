package app.support

/** Formats a length of time for a bubble. */
object TimeFormatter {
    /** [millis] as minutes and seconds, e.g. 65000 as "01:05". */
    @JvmStatic
    fun format(millis: Int): String = "%02d:%02d".format(millis / 60_000, millis / 1000 % 60)
}
