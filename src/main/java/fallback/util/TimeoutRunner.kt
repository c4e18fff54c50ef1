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
  val scheduled: Future<*> = try {
    executor.submit {
      res.element = block()
      countDownLatch.countDown()
    }
  } catch (e: RejectedExecutionException) {
    return Result.failure(e)
  }
  // A block that throws never counts down the latch, so it also ends as a timeout after the full
  // wait.
  return if (countDownLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
    Result.success(res.element)
  } else {
    // Interrupts the worker thread if the block is still running.
    scheduled.cancel(true)
    Result.failure(TimeoutException())
  }
}
