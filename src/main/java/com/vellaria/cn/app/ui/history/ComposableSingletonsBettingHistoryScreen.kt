/*
 * Two stateless composable lambdas each draw the calendar drawable as a 12 dp image, ready to pass
 * into any slot that takes a @Composable () -> Unit.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R

@kotlin.jvm.JvmField
val bettingHistorySearchIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_calendar), "search icon", modifier = Modifier.requiredSize(12.dp))
}

@kotlin.jvm.JvmField
val bettingHistoryCalendarIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_calendar), "calendar icon", modifier = Modifier.requiredSize(12.dp))
}
