/*
 * Disposal result for a Compose DisposableEffect that copies the current username and password
 * into the outer states, then resets the view model's states.
 */
package com.vellaria.cn.app.ui.login

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class LoginStateSaver(
    private val usernameRef: Ref.ObjectRef<MutableState<String>>,
    private val passwordRef: Ref.ObjectRef<MutableState<String>>,
    private val model: LoginViewModel,
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>,
) : DisposableEffectResult {
    override fun dispose() {
        // The refs are read only at dispose time, so whichever state each ref points to then
        // supplies the saved value.
        usernameState.value = usernameRef.element.value
        passwordState.value = passwordRef.element.value
        model.resetStates()
    }
}
