package logging

import android.util.Log

/** Log of the structured-content renderer: to the host's [StructuredContentLog] once one is given, else to android.util.Log. */
object ActionLog {

    @Volatile
    private var sink: StructuredContentLog? = null

    /** Takes the host's log for the lines that follow. */
    fun log(structuredContentLog: StructuredContentLog) {
        sink = structuredContentLog
    }

    fun log(tag: String, message: String) = write(Log.INFO, tag, message)

    fun debug(tag: String, message: String) = write(Log.DEBUG, tag, message)

    fun e(tag: String, message: String) = write(Log.ERROR, tag, message)

    fun error(tag: String, message: String) = write(Log.ERROR, tag, message)

    private fun write(priority: Int, tag: String, message: String) {
        sink?.log(priority, tag, message) ?: Log.println(priority, tag, message)
    }
}
