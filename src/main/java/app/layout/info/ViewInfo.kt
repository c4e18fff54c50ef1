package app.layout.info

import app.button.behavior.Margins
import app.button.behavior.Size2
import com.urbanairship.android.layout.property.EnableBehaviorType
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.property.FormBehaviorType

/** The layout fields that every view of a layout reads from its JSON. */
open class ViewInfo(
    val margins: Margins?,
    val size: Size2?,
    val visibility: Visibility2?,
    val eventHandlers: List<EventHandler>?,
    val enableBehaviors: List<EnableBehaviorType>?,
)

class EmptyViewInfo(
    margins: Margins?,
    size: Size2?,
    visibility: Visibility2?,
    eventHandlers: List<EventHandler>?,
    enableBehaviors: List<EnableBehaviorType>?,
) : ViewInfo(margins, size, visibility, eventHandlers, enableBehaviors)

class ContainerInfo(
    margins: Margins?,
    size: Size2?,
    visibility: Visibility2?,
    eventHandlers: List<EventHandler>?,
    enableBehaviors: List<EnableBehaviorType>?,
) : ViewInfo(margins, size, visibility, eventHandlers, enableBehaviors)

/** A form: its identifier, description (its response type), submit behaviour and what enables it. */
class FormInfo(
    val identifier: String,
    val description: String?,
    val behaviorType: FormBehaviorType?,
    val formEnableBehaviors: List<EnableBehaviorType>?,
    margins: Margins?,
    size: Size2?,
    visibility: Visibility2?,
    eventHandlers: List<EventHandler>?,
    enableBehaviors: List<EnableBehaviorType>?,
) : ViewInfo(margins, size, visibility, eventHandlers, enableBehaviors)

/** Where a child of a container sits: its gravity, margins and size in the container. */
data class ItemInfo(val gravity: Int, val margins: Margins?, val size: Size2?)
