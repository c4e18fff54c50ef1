/*
 * Layout model for an empty view. It carries only the common layout properties (margins, size,
 * visibility, event handlers and enable behaviors) and registers them with BaseModel as
 * ViewType.EMPTY_VIEW.
 */
package app.layout.model

import app.layout.info.EmptyViewInfo
import app.layout.info.Visibility2
import android.content.Context
import app.button.behavior.Margins
import app.button.behavior.Size2
import com.urbanairship.android.layout.environment.ModelEnvironment
import com.urbanairship.android.layout.model.BaseModel
import com.urbanairship.android.layout.property.EnableBehaviorType
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.property.ViewType
import app.layout.view.EmptyView
import app.layout.environment.ViewEnvironment

class EmptyViewModel(
     margins: Margins?,
     size: Size2?,
     visibility: Visibility2?,
     eventHandlers: List<EventHandler>?,
    enableBehaviors: List<EnableBehaviorType>?,
     environment: ModelEnvironment,
     properties: ModelProperties
) : BaseModel<EmptyView, BaseModel.Listener>(
    ViewType.EMPTY_VIEW, margins, size, visibility,
    eventHandlers, enableBehaviors, environment, properties
) {
    /**
     * Builds the model from an EmptyViewInfo, copying its common fields in the primary
     * constructor's order.
     */
    constructor(
        info: EmptyViewInfo,
        env: ModelEnvironment,
        props: ModelProperties
    ) : this(
        info.margins,
        info.size,
        info.visibility,
        info.eventHandlers,
        info.enableBehaviors,
        env,
        props
    )

    /**
     * A new EmptyView is created on each call and given this model's viewId() as its view id.
     */
    override fun onCreateView(context: Context, viewEnvironment: ViewEnvironment) = EmptyView(context, this).apply { id = viewId() }
}
