package callbacks

/** Told when the temporary URL of a stored file is ready, or why it could not be had. */
interface UrlCallback {
    fun onUrlReady(urlResponse: UrlResponse)

    fun onError(errorMessage: String)
}
