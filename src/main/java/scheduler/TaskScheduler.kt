package scheduler

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The library's background thread; shut down when the library stops. */
class TaskScheduler private constructor() {

    private var executor: ExecutorService = Executors.newSingleThreadExecutor()

    @Synchronized
    fun execute(task: Runnable) {
        if (executor.isShutdown) executor = Executors.newSingleThreadExecutor()
        executor.execute(task)
    }

    @Synchronized
    fun shutdown() {
        executor.shutdownNow()
    }

    companion object {
        private val instance = TaskScheduler()

        @JvmStatic
        fun getInstance() = instance
    }
}
