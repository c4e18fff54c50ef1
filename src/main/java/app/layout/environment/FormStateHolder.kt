package app.layout.environment

import com.urbanairship.android.layout.reporting.FormData

object FormStateHolder {
    /** The data entered in a form so far, by the identifier of each input. */
    class LoadingResource(val data: Map<String, FormData<*>>)

    /** Whether each input of a form holds a valid value, by its identifier. */
    class Validation(val inputs: Map<String, Boolean>) {
        val isValid: Boolean get() = inputs.values.all { it }
    }
}
