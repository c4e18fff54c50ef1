/*
 * Makes a navigation argument a nullable string that defaults to null when absent.
 */
package com.vellaria.cn.app

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal inline val OptionalStringArgument: NavArgumentBuilder.() -> Unit
	get() = {
		type = NavType.StringType
		nullable = true
		defaultValue = null
	}
