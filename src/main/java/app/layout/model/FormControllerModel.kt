/*
 * Layout model for a form controller that wraps one child model and shows the child's view as its
 * own. It passes identifier, description, behavior type and form enable behaviors to
 * BaseFormController under ViewType.FORM_CONTROLLER. The common layout fields and the form,
 * loading and validation states go there too. The secondary constructor takes those fields from a
 * FormInfo. Form data is assembled from the values collected in the form state.
 */
package app.layout.model

import app.layout.info.FormInfo
import app.layout.info.Visibility2
import android.content.Context
import android.view.View
import app.button.behavior.Margins
import app.button.behavior.Size2
import com.urbanairship.android.layout.environment.ModelEnvironment
import com.urbanairship.android.layout.model.BaseFormController
import com.urbanairship.android.layout.model.BaseModel
import com.urbanairship.android.layout.property.EnableBehaviorType
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.property.FormBehaviorType
import com.urbanairship.android.layout.property.ViewType
import com.urbanairship.android.layout.reporting.FormData
import app.layout.environment.FormState
import app.layout.environment.FormStateHolder
import app.layout.environment.ViewEnvironment

class FormControllerModel(
    val view: BaseModel<*, *>,
    formState: FormState<FormStateHolder.LoadingResource?>,
    loadingState: FormState<FormStateHolder.LoadingResource?>?,
    validationState: FormState<FormStateHolder.Validation?>?,
    identifier: String,
    description: String?,
    type: FormBehaviorType?,
    formEnableBehaviors: List<EnableBehaviorType>?,
     margins: Margins?,
     size: Size2?,
     visibility: Visibility2?,
     eventHandlers: List<EventHandler>?,
     enableBehaviors: List<EnableBehaviorType>?,
     environment: ModelEnvironment,
     properties: ModelProperties
) : BaseFormController<View?>(ViewType.FORM_CONTROLLER, identifier, description, type, formEnableBehaviors, margins, size, visibility, eventHandlers, enableBehaviors, formState, loadingState, validationState, environment, properties) {

    /**
     * formState is required, while loadingState and validationState may be null; the remaining
     * fields come from info.
     */
    constructor(
        info: FormInfo,
        view: BaseModel<*, *>,
        formState: FormState<FormStateHolder.LoadingResource?>,
        loadingState: FormState<FormStateHolder.LoadingResource?>?,
        validationState: FormState<FormStateHolder.Validation?>?,
        env: ModelEnvironment,
        props: ModelProperties
    ) : this(view, formState, loadingState, validationState,
        info.identifier,
        info.description,
        info.behaviorType,
        info.formEnableBehaviors,
        info.margins,
        info.size,
        info.visibility,
        info.eventHandlers,
        info.enableBehaviors, env, props
    )

    /**
     * Form data built from the identifier, the response type and the values of state.data as a set.
     * The keys of state.data are not used.
     */
    override fun buildFormData(state: FormStateHolder.LoadingResource): FormData.Form {
        // toSet collapses equal values, so two keys holding equal entries contribute one element.
        return FormData.Form(
            identifier, responseType,
            state.data.values.toSet(),
        )
    }

    override fun onCreateView(context: Context, viewEnvironment: ViewEnvironment): View {
        // Creation is delegated to the wrapped model, so the returned view is the child's own view
        // and the controller adds no view layer.
        return view.createView(context, viewEnvironment)
    }

}
