package app.callback

/** The outcome of an asynchronous load: a result, or an error. */
interface LoadCallback<T, E> {
    fun onSuccess(result: T)

    fun onError(error: E)
}
