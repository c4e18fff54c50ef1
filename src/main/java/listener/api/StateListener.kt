/*
 * Callbacks for a consumer update, an AuthFailure, or a change from an old consumer to a new one.
 */
package listener.api

import app.auth.failure.AuthFailure
import app.consumer.Consumer

interface StateListener {
    fun onUpdate(consumer: Consumer)
    fun onFailure(failure: AuthFailure)
    fun onChange(
        old: Consumer,
        newT: Consumer,
    )
}
