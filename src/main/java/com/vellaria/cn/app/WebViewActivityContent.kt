/*
 * Draws the web view screen's top bar in a ConstraintLayout: a back icon, a title, a button pinned
 * to the right, a price label and an optional refresh icon. Two shared states drive the layout.
 * When price is empty or game mode is on, the price is gone and the title and refresh icon are
 * bound to the parent's end; otherwise they line up left of the price. Each tap handler is built
 * with the activity. DepositClickAction also writes isGameMode, which recomposes the bar.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun WebViewActivityContent(
    isGameMode: MutableState<Boolean>,
    activity: WebViewActivity,
    price: MutableState<String>,
    url: String,
) {
    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxSize()
                .background(ColorPalette.color11),
    ) {
        // One reference per child; ivRefresh stays unused when the refresh icon is not composed.
        val (ivBack, txTitle, ivRefresh, txPrice, viewDeposit) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_left_white),
            contentDescription = "icon back",
            modifier =
                Modifier
                    .constrainAs(ivBack) {
                        // Linking both top and bottom to the parent centres a child vertically;
                        // every child below repeats this pattern.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start, 24.dp)
                    }.size(24.dp)
                    .clickable(onClick = FinishAction(activity)),
        )
        // With no price the activity title shows, otherwise the try-now string; for example price
        // "" gives the title and "10" gives the try-now text.
        Text(
            text =
                if (price.value.isEmpty()) {
                    activity.title
                } else {
                    stringResource(id = R.string.try_now)
                },
            modifier =
                Modifier.constrainAs(txTitle) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(ivBack.end, 12.dp)
                    // The title only gets an end bound, 44dp from the parent end, while the price
                    // is hidden; with a price showing, its width is unbounded at the end.
                    if (isGameMode.value || price.value.isEmpty()) {
                        end.linkTo(parent.end, 44.dp)
                    }
                },
            style = AppTypography.latoRegular10.copy(color = ColorPalette.color14),
        )
        // clip comes before background, so the colour takes the 2dp rounded corners. background
        // comes before padding, so the colour also fills the 8dp sides.
        Box(
            modifier =
                Modifier
                    .height(24.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .constrainAs(viewDeposit) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 16.dp)
                    }.background(color = ColorPalette.color36)
                    .padding(horizontal = 8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = DepositClickAction(isGameMode, url, activity),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // The label tracks isGameMode and so tells which branch DepositClickAction will take
            // on tap.
            Text(
                text =
                    stringResource(
                        id = if (isGameMode.value) R.string.game else R.string.deposit,
                    ),
                color = ColorPalette.color04,
                maxLines = 1,
                style = AppTypography.latoBold10,
            )
        }
        // For example, price "10" renders as "¥ 10".
        Text(
            text = "¥ ${price.value}",
            maxLines = 1,
            modifier =
                Modifier.constrainAs(txPrice) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(viewDeposit.start, 8.dp)
                    // This uses the same condition as the title's end link and the refresh icon's
                    // placement, so all three agree on whether a price is on screen.
                    visibility =
                        if (isGameMode.value || price.value.isEmpty()) {
                            Visibility.Gone
                        } else {
                            Visibility.Visible
                        }
                },
            style = AppTypography.montserratBold10.copy(color = ColorPalette.color14),
        )
        // Composed only when the view model's realPlayUrl value is neither null nor empty.
        if (!activity.viewModel
                .realPlayUrl()
                .value
                .isNullOrEmpty()
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_game_wrapper_update),
                contentDescription = "icon refresh",
                modifier =
                    Modifier
                        .constrainAs(ivRefresh) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // With the price gone, the icon sits 24dp from the parent end;
                            // otherwise it sits 12dp left of the price text.
                            if (isGameMode.value || price.value.isEmpty()) {
                                end.linkTo(parent.end, 24.dp)
                            } else {
                                end.linkTo(txPrice.start, 12.dp)
                            }
                        }.size(12.dp)
                        .clickable(onClick = ReloadAccountWallets(activity)),
            )
        }
    }
}

/**
 * The game bar's button: in game mode it reloads the game at [url] and leaves game mode;
 * otherwise it requests the deposit page, as the web view's own deposit links do.
 */
class DepositClickAction(
    private val isGameMode: MutableState<Boolean>,
    private val url: String,
    private val activity: WebViewActivity,
) : () -> Unit {
    override fun invoke() {
        // The url is loaded before the flag is cleared. Clearing it recomposes the bar to the
        // deposit label and brings the price back if one is set.
        if (isGameMode.value) {
            activity.webView.loadUrl(url)
            isGameMode.value = false
        } else {
            activity.viewModel.deposit()
        }
    }
}
