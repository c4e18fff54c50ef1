/*
 * Shared no-op callback for any parameter that requires a () -> Unit.
 */
package com.vellaria.cn.app.ui.login

object EmptyAction : () -> Unit {
    override fun invoke() { /**no-op**/
    }
}
