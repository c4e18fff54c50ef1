/*
 * Two composable lambdas for icon slots draw the calendar drawable at 12 dp, each with its own
 * content description.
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
val depositWithdrawalSearchIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_calendar), "search icon", modifier = Modifier.requiredSize(12.dp))
}

/**
 * The two lambdas differ only in content description, the text screen readers announce;
 * requiredSize pins 12 dp whatever the parent's constraints.
 */
@kotlin.jvm.JvmField
val depositWithdrawalCalendarIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_calendar), "calendar icon", modifier = Modifier.requiredSize(12.dp))
}
