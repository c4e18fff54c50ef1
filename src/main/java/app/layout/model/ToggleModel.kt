/*
 * Abstract base for toggle layout models. It keeps a style, toggle type and name, and pushes
 * checked and enabled state to whichever ToggleView is currently bound as the BaseModel listener.
 * Subclasses supply the view type and view class T.
 */
package app.layout.model

import app.layout.info.Visibility2
import android.view.View
import app.button.behavior.Margins
import app.button.behavior.Size2
import app.button.behavior.ViewStyle
import com.urbanairship.android.layout.environment.ModelEnvironment
import com.urbanairship.android.layout.model.BaseModel
import com.urbanairship.android.layout.property.EnableBehaviorType
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.property.ToggleType
import com.urbanairship.android.layout.property.ViewType

abstract class ToggleModel<T : View?>(
    viewType: ViewType,
    style: ViewStyle,
    toggleType: ToggleType,
    name: String?,
    margins: Margins?,
    size: Size2?,
    visibility: Visibility2?,
    eventHandlers: List<EventHandler>?,
    enableBehaviors: List<EnableBehaviorType>?,
    environment: ModelEnvironment,
    properties: ModelProperties
) : BaseModel<T, ToggleModel.ToggleView?>(
    viewType, margins, size, visibility, eventHandlers, enableBehaviors,
    environment, properties
) {
    /**
     * Generated once per model instance, giving an id that does not clash with resource-generated
     * view ids.
     */
    val viewId: Int = View.generateViewId()
    val style: ViewStyle
    val toggleType: ToggleType
    val name: String?

    init {
        // Assigned in init from the constructor parameters of the same names.
        this.style = style
        this.toggleType = toggleType
        this.name = name
    }

    /**
     * Returns null and changes nothing when no view is bound.
     */
    fun updateChecked(checked: Boolean): Unit? {
        val toggleView = listener
        return toggleView?.setChecked(checked)
    }

    /**
     * Same as updateChecked: a no-op returning null when no view is bound.
     */
    fun updateEnabled(enabled: Boolean): Unit? {
        val toggleView = listener
        // setEnabled comes from BaseModel.Listener, which ToggleView extends.
        return toggleView?.setEnabled(enabled)
    }

    /**
     * Views bound to a toggle model implement this to receive checked-state changes from
     * updateChecked.
     */
    interface ToggleView : BaseModel.Listener {
        fun setChecked(checked: Boolean)
    }
}
