package logging

import android.util.Log
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.log.LogLevel

/**
 * The messaging library's logger: each line goes to android.util.Log and the latest ones are kept
 * in memory, from where Loggos reads them back for its error report.
 */
internal object Logger {

    /** Java callers reach the object as `Logger.instance` as well as `Logger.INSTANCE`. */
    @JvmField
    val instance: Logger = this

    private const val MAX_ENTRIES = 200
    private const val MASK = "********"

    class Entry(val time: Long, val level: LogLevel, val tag: String, val message: String)

    private val entries = ArrayDeque<Entry>()

    fun verbose(tag: String, message: String) = write(LogLevel.VERBOSE, tag, message, null)

    fun debug(tag: String, message: String) = write(LogLevel.DEBUG, tag, message, null)

    fun info(tag: String, message: String) = write(LogLevel.INFO, tag, message, null)

    fun i(tag: String, message: String) = info(tag, message)

    fun log(tag: String, message: String) = info(tag, message)

    fun warn(tag: String, message: String) = write(LogLevel.WARNING, tag, message, null)

    fun warn(tag: String, message: String, t: Throwable?) = write(LogLevel.WARNING, tag, message, t)

    fun warn(tag: String, code: ErrorCode, message: String) = write(LogLevel.WARNING, tag, "$code: $message", null)

    fun warning(tag: String, message: String) = warn(tag, message)

    fun error(tag: String, message: String) = write(LogLevel.ERROR, tag, message, null)

    fun error(tag: String, message: String, t: Throwable?) = write(LogLevel.ERROR, tag, message, t)

    fun error(tag: String, code: ErrorCode, message: String) = write(LogLevel.ERROR, tag, "$code: $message", null)

    fun error(tag: String, code: ErrorCode, message: String, t: Throwable?) =
        write(LogLevel.ERROR, tag, "$code: $message", t)

    fun logError(tag: String, code: ErrorCode, message: String) = error(tag, code, message)

    fun logException(tag: String, code: ErrorCode, message: String, t: Throwable?) = error(tag, code, message, t)

    fun reportError(tag: String, code: ErrorCode, message: String) = error(tag, code, message)

    fun reportException(tag: String, code: ErrorCode, message: String, t: Throwable?) = error(tag, code, message, t)

    fun logFlow(tag: String, flow: FlowTags, message: String) = debug(tag, "${flow.value}: $message")

    /** Hides a sensitive value (token, id, message text) from the log. */
    fun mask(value: Any?): String = if (value == null) "null" else MASK

    fun describe(value: Any?): String = value?.javaClass?.simpleName ?: "null"

    /** The kept entries at [level] or more severe, oldest first. */
    fun getLogEntries(level: LogLevel): List<Entry> = synchronized(entries) {
        entries.filter { it.level != LogLevel.NONE && it.level.ordinal <= level.ordinal }
    }

    private fun write(level: LogLevel, tag: String, message: String, t: Throwable?) {
        val text = if (t == null) message else message + "\n" + Log.getStackTraceString(t)
        val priority = when (level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARNING -> Log.WARN
            else -> Log.ERROR
        }
        Log.println(priority, tag, text)
        synchronized(entries) {
            entries.addLast(Entry(System.currentTimeMillis(), level, tag, text))
            if (entries.size > MAX_ENTRIES) entries.removeFirst()
        }
    }
}
