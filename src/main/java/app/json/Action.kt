package app.json

import com.evdedex.infra.eventmanager.Event
import org.json.JSONObject

/** A message action read from its JSON, which handles the events it is given. */
abstract class Action(val data: JSONObject) {
    abstract fun handle(event: Event)
}
