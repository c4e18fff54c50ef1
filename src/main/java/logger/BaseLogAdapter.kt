package logger

/** A destination of [logging.AppLogger]; it writes what [isLoggable] lets through. */
open class BaseLogAdapter(private val formatStrategy: LogConfig) {

    open fun isLoggable(priority: Int, tag: String?): Boolean = true

    open fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }
}
