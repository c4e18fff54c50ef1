/*
 * IllegalStateException with a fixed message and an empty companion object.
 */
package com.evdedex.messaging.sdk.api.exceptions

class SdkNotInitializedException : IllegalStateException("EvdeDex SDK is not initialized.") {
    companion object
}
