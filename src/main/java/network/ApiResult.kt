package network

import java.io.IOException

/**
 * The result of every backend call (the return type of ApiService, MSiteApi, MobileResourceApi,
 * FeedMatchApi and TokenService), made by [ApiResultCallAdapterFactory]. S is the body of a 2xx
 * answer, E the error body of any other answer.
 */
sealed class ApiResult<out S, out E> {

    data class Success<out S>(val data: S) : ApiResult<S, Nothing>() {
        val value: S get() = data
    }

    /** The server answered with a status outside 2xx. */
    open class Failure<out E>(val error: E?, val statusCode: Int) : ApiResult<Nothing, E>() {
        val data: E? get() = error
        val code: Int get() = statusCode
    }

    /** A non-2xx answer whose body is the error type. */
    class HttpFailure<out E>(error: E, statusCode: Int) : Failure<E>(error, statusCode)

    /** A non-2xx answer without a readable error body. */
    class HttpError(code: Int) : Failure<Nothing>(null, code)

    /** No answer could be had or read. */
    open class Error(val throwable: Throwable) : ApiResult<Nothing, Nothing>()

    class NetworkError(throwable: IOException) : Error(throwable)

    class Timeout(throwable: IOException) : Error(throwable)
}
