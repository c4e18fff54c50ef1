/*
 * Builds reusable composable pieces for a loading state: an empty button body, a 12dp info icon
 * whose click comes from the caller's modifier, and grey skeleton placeholders for a rebate list
 * and three privilege cards. The pieces are stored as vals of a singleton object, so each lambda
 * is created once and the same instance is passed on every recomposition. The rebate skeleton is
 * built in two ways. MyVipScreenLazyContent reuses one lazy row through items(5), while
 * vipPlaceholderContent builds five rows eagerly in a loop. Both ways use the same 12dp by 48dp
 * grey card and skip the divider after the last row.
 */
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Each property is initialized in declaration order on first access of the object. Lambda bodies
 * read other properties only when they are composed, so a lambda may refer to a property declared
 * below it.
 */
object ComposableSingletonsMyVipScreenKt {
    // The empty content of the outlined see-all-levels button on the VIP card.
    val rowScopeContent: @Composable RowScope.() -> Unit = {}

    // The info icon that opens a period tooltip; the modifier carries the tooltip's click.
    val modifierContent: @Composable (Modifier) -> Unit = { modifier ->
        Image(
            painter = painterResource(id = R.drawable.ic_vip_info),
            contentDescription = null,
            modifier = modifier.size(12.dp)
        )
    }

    // One skeleton row of the rebate list: a 48dp by 12dp bar.
    val lazyItemContent: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 12.dp)
        ) {
            // A zero-elevation card serves as a flat rounded grey bar. Its content property is
            // read when the row composes, after the object has finished initializing.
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
    }

    /**
     * Takes the value of MyVipScreenLoadingSkeleton once, when the object is initialized.
     */
    val composableContent: @Composable () -> Unit = MyVipScreenLoadingSkeleton

    /**
     * Both skeleton row lambdas pass this to their bars as content.
     */
    val rebateItemCardContent: @Composable () -> Unit = EmptyRebateItemCardContent

    /**
     * All three privilege placeholder cards share this content.
     */
    val privilegeCardContent: @Composable () -> Unit = EmptyPrivilegeCardContent

    // Skeleton layout standing in for the rebate list and the privilege cards.
    val vipPlaceholderContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 12.dp, bottom = 24.dp)
        ) {
            // The 12dp padding on every side comes on top of the column's 12dp top padding.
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
            // This plain loop composes all five rows at once, unlike the lazy version in
            // MyVipScreenLazyContent.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                // The range 0 until 5 gives indices 0 through 4. Each row is 12dp of padding, a
                // 12dp bar and another 12dp of padding, 36dp in all. Five rows plus four 1dp
                // dividers make this column 184dp tall.
                for (index in 0 until 5) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(vertical = 12.dp)
                    ) {
                        // This is the same bar as in lazyItemContent, repeated here rather than
                        // calling that lambda, which needs a LazyItemScope receiver.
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
                    // Index 4 is the last row, so dividers appear only between rows and none below
                    // the list.
                    if (index != 4) {
                        Divider(
                            color = AppColors.color11,
                            thickness = 1.dp
                        )
                    }
                }
            }
            // This spacer separates the rebate placeholder from the privilege title.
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
                // weight(1f) on each of the three cards splits the row's width equally after the
                // two 4dp gaps. For example, a 360dp row minus 24dp of padding and 8dp of gaps
                // leaves 328dp, about 109dp per card.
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

/**
 * The rebate list of the VIP loading skeleton: five 36dp skeleton rows with a 1dp divider between
 * rows, which fits the 185dp list that shows it.
 */
internal val MyVipScreenLazyContent: LazyListScope.() -> Unit = {
    items(5) { index ->
        ComposableSingletonsMyVipScreenKt.lazyItemContent(this)
        // The divider is emitted inside the same lazy item as its row, so items 0 to 3 are each a
        // row plus a divider, and item 4 is only a row.
        if (index != 4) {
            Divider(color = AppColors.color11, thickness = 1.dp)
        }
    }
}
