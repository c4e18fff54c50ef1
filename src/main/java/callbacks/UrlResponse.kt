package callbacks

import conversation.response.TempUrlParams

/** A temporary URL of a stored file: the file's path in the storage and the URL's signature. */
class UrlResponse(@JvmField val path: String, @JvmField val urlParams: TempUrlParams)
