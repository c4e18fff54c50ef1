package app.device

import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.text.Charsets

object ShellCommandRunner {
    @JvmStatic
    fun runCommand(command: List<String>): ProbeBase {
        return try {
            // 1. Execute the command
            // Use command.toTypedArray() for Runtime.getRuntime().exec()
            val commandArray = command.toTypedArray()
            val process = Runtime.getRuntime().exec(commandArray)

            // 2. Define timeout constants (the process gets one second)
            val timeoutMillis = 1000L
            var remainingNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis)
            val startNanoTime = System.nanoTime()

            var exitCode: Int

            // 3. Poll process exit value against the timeout
            while (true) {
                var hasFinished = true
                try {
                    // This call throws IllegalThreadStateException if still running
                    process.exitValue()
                } catch (e: IllegalThreadStateException) {
                    // Sleep for the remaining time, at most 100 ms, before polling again
                    if (remainingNanos > 0) {
                        // Adding 1 rounds up, so a sub-millisecond remainder still sleeps at least
                        // 1 ms. The cap keeps polls frequent: with 250 ms left, it sleeps min(251,
                        // 100) = 100 ms.
                        val sleepMillis = TimeUnit.NANOSECONDS.toMillis(remainingNanos) + 1
                        Thread.sleep(minOf(sleepMillis, 100L))
                    }
                    hasFinished = false
                }

                if (hasFinished) {
                    exitCode = process.exitValue() // Retrieve actual exit code
                    break
                }

                // Recalculate remaining nanos
                val elapsedNanos = System.nanoTime() - startNanoTime
                // Time is measured from startNanoTime, so any sleep overshoot counts against the
                // one-second budget.
                remainingNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis) - elapsedNanos

                if (remainingNanos <= 0) {
                    // Timeout reached
                    process.destroy()
                    // The outer catch turns this into ErrResult. The process is destroyed but not
                    // waited for.
                    throw TimeoutException()
                }
            }

            // 4. Check exit code
            if (exitCode != 0) {
                // A non-zero exit becomes ErrResult with a bare Exception, so the exit code itself
                // is not kept.
                throw Exception()
            }

            // 5. Read output stream
            val output = process.inputStream.use { stdout: InputStream ->
                stdout.readBytes().toString(Charsets.UTF_8)
            }

            // 6. Return success
            OkResult(output)

        } catch (t: Throwable) {
            // 7. Catch all exceptions, including TimeoutException and a non-zero exit code
            ErrResult(t)
        }
    }
}
