/*
 * Two-state enum; neither value carries data or behaviour here.
 */
package com.vellaria.cn.app.ui.splash

enum class CheckSession {
    NOT_AVAILABLE,
    REQUEST_SUCCESS
}
