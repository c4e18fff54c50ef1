/*
 * Keeps a boolean in Compose state, so composables that read isEnabled recompose when it is set.
 */
package app.analytics2

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class ToggleState(initial: Boolean = false) {
    private val state = mutableStateOf(initial)

    var isEnabled: Boolean
        get() = state.value
        set(value) { state.value = value }
}
