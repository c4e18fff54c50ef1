package requests

import callbacks.UrlCallback
import messaging.ChatSdk

/**
 * Asks the connection of [brandId] for a temporary URL of the stored file at [swiftPath]; posted on
 * the library's EventBus, answered through [callback].
 */
class GenerateUrlRequest(val sdk: ChatSdk, val brandId: String, val swiftPath: String?, val callback: UrlCallback)
