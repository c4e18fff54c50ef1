/*
 * Top-level composable lambdas for lazy list items on the withdrawal method screen: a section
 * heading, a placeholder block and two plain 16dp gaps.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

/**
 * The heading sits between a 16dp gap above and an 8dp gap below, inset 12dp on each side.
 */
val lambda_selectMethodLambda1: @Composable LazyItemScope.() -> Unit =  {
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = stringResource(id = R.string.withdraw_select_withdrawal_method),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        style = AppTypography.latoBold12,
        textAlign = TextAlign.Start
    )
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Identical to the fourth lambda; both emit only a 16dp gap.
 */
val lambda_selectMethodLambda2: @Composable LazyItemScope.() -> Unit =  {
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Uses the same 16dp-above, 8dp-below spacing as the heading, around a ShimmerItem whose sizes are
 * dimension resource IDs.
 */
val lambda_selectMethodLambda3: @Composable LazyItemScope.() -> Unit =  {
    Spacer(modifier = Modifier.height(16.dp))
    ShimmerItem(
        width = R.dimen.size_17dp,
        height = R.dimen.size_120dp,
        padding = R.dimen.size_12dp
    )
    Spacer(modifier = Modifier.height(8.dp))
}

val lambda_selectMethodLambda4: @Composable LazyItemScope.() -> Unit =  {
    Spacer(modifier = Modifier.height(16.dp))
}
