/*
 * Runs functions concurrently on a shared cached thread pool and returns each outcome as an
 * OkResult or ErrResult, in submission order.
 */
@file:JvmName("ParallelRunner")

package app.device

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

@JvmField
val executor: ExecutorService = Executors.newCachedThreadPool()

fun runAllParallel(vararg functions: () -> Any?): List<ProbeBase> {
    val futures =
        functions.map { fn ->
            try {
                OkResult(executor.submit<Any?> { runFunction(fn) })
            } catch (t: Throwable) {
                ErrResult(t)
            }
        }

    // Futures are awaited one at a time in submission order. A failed submit stays an ErrResult,
    // and a task's own exception arrives wrapped by Future.get.
    return futures.map { result ->
        when (result) {
            is OkResult -> {
                @Suppress("UNCHECKED_CAST")
                val future = result.value as Future<Any?>
                try {
                    OkResult(future.get())
                } catch (t: Throwable) {
                    ErrResult(t)
                }
            }
            is ErrResult -> result
        }
    }
}

fun runFunction(function: () -> Any?): Any? = function()
