// Stand-in for the push SDK's (Airship, not on Maven Central) in-app layout library: the base of a
// layout's models. It keeps the common layout fields and the listener of the bound view, and makes
// the model's view.
package com.urbanairship.android.layout.model

import android.content.Context
import android.view.View
import app.button.behavior.Margins
import app.button.behavior.Size2
import app.layout.environment.ViewEnvironment
import app.layout.info.Visibility2
import app.layout.model.ModelProperties
import com.urbanairship.android.layout.environment.ModelEnvironment
import com.urbanairship.android.layout.property.EnableBehaviorType
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.property.ViewType

abstract class BaseModel<T : View?, L : BaseModel.Listener?>(
    val viewType: ViewType,
    val margins: Margins?,
    val size: Size2?,
    val visibility: Visibility2?,
    val eventHandlers: List<EventHandler>?,
    val enableBehaviors: List<EnableBehaviorType>?,
    val environment: ModelEnvironment,
    val properties: ModelProperties,
) {
    /** The view bound to this model. */
    interface Listener {
        fun setVisibility(visible: Boolean)

        fun setEnabled(enabled: Boolean)
    }

    private val generatedViewId = View.generateViewId()

    var listener: L? = null

    fun viewId(): Int = generatedViewId

    fun createView(context: Context, viewEnvironment: ViewEnvironment): T & Any = onCreateView(context, viewEnvironment)

    protected abstract fun onCreateView(context: Context, viewEnvironment: ViewEnvironment): T & Any
}
