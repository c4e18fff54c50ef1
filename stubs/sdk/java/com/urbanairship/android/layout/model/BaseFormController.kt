// Stand-in for the push SDK's (Airship, not on Maven Central) in-app layout library: the base of a
// layout's form models, which keeps the form's identity and states and builds its data.
package com.urbanairship.android.layout.model

import android.view.View
import app.button.behavior.Margins
import app.button.behavior.Size2
import app.layout.environment.FormState
import app.layout.environment.FormStateHolder
import app.layout.info.Visibility2
import app.layout.model.ModelProperties
import com.urbanairship.android.layout.environment.ModelEnvironment
import com.urbanairship.android.layout.property.EnableBehaviorType
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.property.FormBehaviorType
import com.urbanairship.android.layout.property.ViewType
import com.urbanairship.android.layout.reporting.FormData

abstract class BaseFormController<T : View?>(
    viewType: ViewType,
    val identifier: String,
    val responseType: String?,
    val submitBehavior: FormBehaviorType?,
    val formEnableBehaviors: List<EnableBehaviorType>?,
    margins: Margins?,
    size: Size2?,
    visibility: Visibility2?,
    eventHandlers: List<EventHandler>?,
    enableBehaviors: List<EnableBehaviorType>?,
    val formState: FormState<FormStateHolder.LoadingResource?>,
    val loadingState: FormState<FormStateHolder.LoadingResource?>?,
    val validationState: FormState<FormStateHolder.Validation?>?,
    environment: ModelEnvironment,
    properties: ModelProperties,
) : BaseModel<T, BaseModel.Listener>(viewType, margins, size, visibility, eventHandlers, enableBehaviors, environment, properties) {

    /** The data of the form in [state]. */
    abstract fun buildFormData(state: FormStateHolder.LoadingResource): FormData.Form
}
