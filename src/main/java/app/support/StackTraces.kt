/*
 * Renders a throwable's full printed stack trace, preceded by a newline, as a string.
 */
package app.support

import java.io.PrintWriter
import java.io.StringWriter

object StackTraces {
  fun getStackTraceString(exception: Throwable): String {
    val traceWriter = StringWriter()
    traceWriter.write("\n")
    exception.printStackTrace(PrintWriter(traceWriter))
    return traceWriter.toString()
  }
}
