package database

import java.util.concurrent.Executors

/**
 * A piece of work on the messaging library's database: [execute] runs it on the database thread and
 * hands its result to the result callback, if one is set.
 */
class DataBaseCommand<T>(private val work: () -> T) {
    private var resultCallback: ResultCallback<T>? = null

    fun setResultCallback(callback: ResultCallback<T>): DataBaseCommand<T> {
        resultCallback = callback
        return this
    }

    fun setQueryCallback(callback: QueryCallback<T>) = setResultCallback(callback)

    fun setCallback(callback: ResultCallback<T>) = setResultCallback(callback)

    fun execute() {
        thread.execute {
            val result = work()
            resultCallback?.onResult(result)
        }
    }

    fun interface ResultCallback<T> {
        fun onResult(result: T)
    }

    /** The result callback of a query. */
    fun interface QueryCallback<T> : ResultCallback<T>

    companion object {
        private val thread = Executors.newSingleThreadExecutor { Thread(it, "messaging-db").apply { isDaemon = true } }
    }
}
