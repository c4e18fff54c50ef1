package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Each lambda is created once and kept in this object, so every composition gets the same instance
 * and Compose can treat the content parameter as unchanged.
 */
object ComposableSingletonsMyVipScreenKt {
    val rowScopeContent: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -858396025,
        false,
        `ComposableSingletons$MyVipScreenKt$1`.INSTANCE
    ) as @Composable RowScope.() -> Unit

    val modifierContent: @Composable (Modifier) -> Unit = composableLambdaInstance(
        -2071191319,
        false,
        `ComposableSingletons$MyVipScreenKt$2`.INSTANCE
    ) as @Composable (Modifier) -> Unit

    val lazyItemContent: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        510276917,
        false,
        `ComposableSingletons$MyVipScreenKt$3`.INSTANCE
    ) as @Composable LazyItemScope.() -> Unit

    val composableContent: @Composable () -> Unit = VipScreenLambda4

    val rebateItemCardContent: @Composable () -> Unit = VipScreenLambda5

    val privilegeCardContent: @Composable () -> Unit = VipScreenLambda6

    // Skeleton layout standing in for the rebate list and the privilege cards.
    val vipPlaceholderContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 12.dp, bottom = 24.dp)
        ) {
            // Titles come from string resources, so the skeleton follows the device locale.
            Text(
                text = stringResource(R.string.vip_rebates_and_cashback_title_placeholder),
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth()
                    .padding(12.dp),
                color = AppColors.primaryText(),
                textAlign = TextAlign.Start,
                style = AppTypography.latoBold14
            )
            Spacer(Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                // The rebate skeleton always shows five rows, whatever the real list length will
                // be.
                for (index in 0 until 5) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(vertical = 12.dp)
                    ) {
                        // This short 48dp by 12dp bar stands in for one line of rebate text.
                        Card(
                            modifier = Modifier
                                .height(12.dp)
                                .width(48.dp),
                            shape = RoundedCornerShape(2.dp),
                            backgroundColor = AppColors.disabledBackground(),
                            elevation = 0.dp,
                            content = rebateItemCardContent
                        )
                    }
                    // The check against the last index puts dividers only between rows: five rows
                    // get four dividers and nothing below the last one.
                    if (index != 4) {
                        Divider(
                            color = AppColors.color11,
                            thickness = 1.dp
                        )
                    }
                }
            }
            // This gap, together with the 12dp title padding, separates the rebate block from the
            // privilege heading.
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.vip_exclusive_privileges_title_placeholder),
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth()
                    .padding(12.dp),
                color = AppColors.primaryText(),
                textAlign = TextAlign.Start,
                style = AppTypography.latoBold14
            )
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The three privilege cards share the row through weight(1f). For a 360dp-wide
                // screen, 24dp of horizontal padding and two 4dp gaps leave 328dp, so each card is
                // about 109dp wide.
                for (index in 0 until 3) {
                    Card(
                        modifier = Modifier
                            .height(78.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        shape = RoundedCornerShape(2.dp),
                        backgroundColor = AppColors.color11,
                        elevation = 0.dp,
                        content = privilegeCardContent
                    )
                }
            }
        }
    }
}
