package logging

/** Where the host of the structured-content renderer takes its log lines (android.util.Log priorities). */
interface StructuredContentLog {
    fun log(priority: Int, tag: String, message: String)
}
