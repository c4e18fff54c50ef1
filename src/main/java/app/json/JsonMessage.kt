/*
 * Wraps a JSONObject as an Action and passes it to the Action constructor.
 */
package app.json

import com.evdedex.infra.eventmanager.Event as Event2
import org.json.JSONObject

class JsonMessage(val json: JSONObject) : Action(json) {
    override fun handle(event: Event2) {
    }

    override fun toString(): String {
        return ""
    }
}
