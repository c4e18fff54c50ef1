/*
 * Runs a block on a shared cached thread pool and waits up to timeoutMillis, returning its value
 * or its exception as a Result. The worker writes into two Ref holders and then counts down a
 * latch. The caller reads those holders only after await succeeds.
 */
package fallback.util

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref

private val executor = Executors.newCachedThreadPool()

fun <T> runWithTimeout(timeoutMillis: Long, block: () -> T): Result<T> {
  val countDownLatch = CountDownLatch(1)
  val res = Ref.ObjectRef<T>()
  val err = Ref.ObjectRef<Throwable>()
  val scheduled: Future<*> = try {
    executor.submit {
      try {
        res.element = block()
      } catch (t: Throwable) {
        err.element = t
      } finally {
        countDownLatch.countDown()
      }
    }
  } catch (e: RejectedExecutionException) {
    return Result.failure(e)
  }
  // A block that throws also counts down the latch, and its exception is returned as the failure.
  return if (countDownLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
    val error = err.element
    if (error != null) Result.failure(error) else Result.success(res.element)
  } else {
    // On timeout the worker is interrupted and the block's eventual result is discarded, e.g. a 2
    // s block with 500 ms gives TimeoutException at 500 ms.
    scheduled.cancel(true)
    Result.failure(TimeoutException())
  }
}
