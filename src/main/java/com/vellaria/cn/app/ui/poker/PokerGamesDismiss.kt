/*
 * Wraps a dismiss callback; calling this simply forwards to it.
 */
package com.vellaria.cn.app.ui.poker

internal class PokerGamesDismiss(private val onDismiss: () -> Unit) : () -> Unit { override fun invoke() { onDismiss() } }
