/*
 * Adapts a plain lambda to a LiveData Observer. Equality and hashing use the wrapped lambda, so
 * two wrappers of the same function count as the same observer.
 */
package com.vellaria.cn.app

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function.invoke(value)

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int =
        functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
