package network

import java.io.IOException
import java.io.InterruptedIOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout as OkioTimeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/** Lets suspend Retrofit methods return [ApiResult] instead of throwing. */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != ApiResult::class.java) return null
        val successType = getParameterUpperBound(0, resultType as ParameterizedType)
        val errorType = getParameterUpperBound(1, resultType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return object : CallAdapter<Any, Call<ApiResult<Any?, Any>>> {
            override fun responseType(): Type = successType
            override fun adapt(call: Call<Any>): Call<ApiResult<Any?, Any>> = ApiResultCall(call, successType, errorConverter)
        }
    }
}

private class ApiResultCall(
    private val delegate: Call<Any>,
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, Any>,
) : Call<ApiResult<Any?, Any>> {

    override fun enqueue(callback: Callback<ApiResult<Any?, Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                callback.onResponse(this@ApiResultCall, Response.success(toResult(response)))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                val result = when (t) {
                    is InterruptedIOException -> ApiResult.Timeout(t)
                    is IOException -> ApiResult.NetworkError(t)
                    else -> ApiResult.Error(t)
                }
                callback.onResponse(this@ApiResultCall, Response.success(result))
            }
        })
    }

    private fun toResult(response: Response<Any>): ApiResult<Any?, Any> {
        if (response.isSuccessful) {
            val body = response.body()
            return if (body == null && successType == Unit::class.java) ApiResult.Success(Unit) else ApiResult.Success(body)
        }
        val error = try {
            response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter.convert(it) }
        } catch (e: Exception) {
            null
        }
        return if (error != null) ApiResult.HttpFailure(error, response.code()) else ApiResult.HttpError(response.code())
    }

    override fun execute(): Response<ApiResult<Any?, Any>> = Response.success(toResult(delegate.execute()))
    override fun clone(): Call<ApiResult<Any?, Any>> = ApiResultCall(delegate.clone(), successType, errorConverter)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): OkioTimeout = delegate.timeout()
}
