/*
 * Layout model for a container view holding child items, each pairing an ItemInfo with its own
 * child model. The secondary constructor unpacks margins, size, visibility, event handlers and
 * enable behaviors from a ContainerInfo. It passes them with the items to BaseModel under
 * ViewType.CONTAINER. onCreateView hands this model to a new ContainerView, which receives the
 * item list through it.
 */
package app.layout.model

import app.layout.info.ContainerInfo
import app.layout.info.ItemInfo
import app.layout.info.Visibility2
import android.content.Context
import app.button.behavior.Margins
import app.button.behavior.Size2
import com.urbanairship.android.layout.environment.ModelEnvironment
import com.urbanairship.android.layout.model.BaseModel
import com.urbanairship.android.layout.property.EnableBehaviorType
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.property.ViewType
import app.layout.view.ContainerView
import app.layout.environment.ViewEnvironment

class ContainerModel(
    val items: List<Item>,
    margins: Margins?,
    size: Size2?,
    visibility: Visibility2?,
    eventHandlers: List<EventHandler>?,
    enableBehaviors: List<EnableBehaviorType>?,
    environment: ModelEnvironment,
    properties: ModelProperties
) : BaseModel<ContainerView, BaseModel.Listener>(
    ViewType.CONTAINER, margins, size, visibility,
    eventHandlers, enableBehaviors, environment, properties
) {
    /**
     * Value type: two Items are equal when both info and model are equal.
     */
    class Item(val info: ItemInfo, val model: BaseModel<*, *>) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Item) return false
            if (info != o.info) return false
            return if (model != o.model) false else true
        }

        override fun hashCode(): Int {
            var result = info.hashCode()
            // hashCode uses the same two fields as equals so equal Items hash alike; the factor 31
            // makes the result depend on field order.
            result = 31 * result + model.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(info=$info, model=$model)"
        }
    }

    constructor(
        info: ContainerInfo,
        items: List<Item>,
        env: ModelEnvironment,
        props: ModelProperties
    ) : this(items, info.margins, info.size, info.visibility, info.eventHandlers, info.enableBehaviors, env, props)

    /**
     * Creates a new ContainerView on every call, with its id set from viewId().
     */
    override fun onCreateView(context: Context, viewEnvironment: ViewEnvironment): ContainerView {
        return ContainerView(context, this, viewEnvironment).apply { id = viewId() }
    }

}
