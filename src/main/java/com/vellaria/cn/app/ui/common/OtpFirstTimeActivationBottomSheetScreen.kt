/*
 * Draws the first-time activation bottom sheet: a banner with a header and an icon, a title, info
 * text, a divider and two buttons, all placed by constraints. A remembered flag is shared between
 * the activate button and an OtpBottomSheetDisposeEffect that is registered once on entry. If the
 * screen leaves composition while that flag is still false, the effect calls onGetAnnouncement and
 * rememberUsername. A second effect, OtpActivationDisposeEffect, is registered only while the
 * sheet state is not Hidden, so it is disposed when the state turns Hidden or when the screen
 * leaves. Both buttons call onDismissBottomSheet, and only activate also navigates to the account
 * profile tab.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.ui.common.viewmodel.OtpFirstTimeActivationViewModel
import com.vellaria.cn.app.ui.profile.ProfileTab

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OtpFirstTimeActivationBottomSheetScreen(
    navController: NavController,
    modalBottomSheetState: ModalBottomSheetState,
    onDismissBottomSheet: () -> Unit,
    onGetAnnouncement: () -> Unit,
    model: OtpFirstTimeActivationViewModel = hiltViewModel(),
) {

    // This stays false until the activate button is tapped. OtpBottomSheetDisposeEffect reads it
    // at disposal, so a true value means the user left through activate and the announcement and
    // rememberUsername calls are skipped.
    val activatingOtpFromProfileTab = remember { mutableStateOf(false) }

    // Keyed on Unit, so the effect is created once when this screen enters composition and is
    // disposed only when the screen leaves. It reads the flag's value at disposal, not at
    // registration.
    DisposableEffect(Unit) {
        OtpBottomSheetDisposeEffect(activatingOtpFromProfileTab, onGetAnnouncement, model)
    }

    Card(backgroundColor = ColorPalette.color11) {
        ConstraintLayout(Modifier.fillMaxWidth()) {
            // There is one reference for each child below. doLater is declared before activate but
            // is positioned relative to it.
            val (bg, header, icon, title, info, divider, doLater, activate) = createRefs()

            Image(
                painter = painterResource(R.drawable.bg_first_time_activation),
                contentDescription = "null",
                modifier = Modifier
                    .constrainAs(bg) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Pinned to the bottom-left of the background image, so it sits over the banner rather
            // than below it.
            Text(
                text = stringResource(R.string.first_time_login_activation_header),
                modifier = Modifier
                    .constrainAs(header) {
                        bottom.linkTo(bg.bottom)
                        start.linkTo(bg.start)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = AppTypography.latoBold12,
            )

            // Sits at the bottom-right of the banner, opposite the header. The title is anchored
            // to this icon's bottom, and the padding comes after constrainAs, so the padding also
            // pushes the title down.
            Image(
                painter = painterResource(R.drawable.ic_first_time_activation),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon) {
                        bottom.linkTo(bg.bottom)
                        end.linkTo(bg.end)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .size(32.dp)
            )
            Text(
                text = stringResource(R.string.first_time_login_activation_title),
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(icon.bottom, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                style = AppTypography.latoBold14
            )
            Text(
                text = stringResource(R.string.first_time_login_activation_info),
                modifier = Modifier.constrainAs(info) {
                    top.linkTo(title.bottom, 24.dp)
                    start.linkTo(parent.start, 12.dp)
                    end.linkTo(parent.end, 12.dp)
                },
                textAlign = TextAlign.Center,
                style = AppTypography.latoBold24
            )
            // fillToConstraints stretches the divider between the parent's start and end, and the
            // height modifier fixes it at 1dp.
            Divider(
                modifier = Modifier
                    .constrainAs(divider) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(info.bottom, 32.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                    .height(1.dp),
                color = ColorPalette.color19
            )

            // The bottom is linked to the parent's bottom with a 24dp margin, so this button sets
            // the layout's lower edge, and doLater aligns to its top and bottom. The click sets
            // the flag before it navigates and dismisses, so any disposal that follows sees true.
            MansionButton(
                modifier = Modifier
                    .constrainAs(activate) {
                        end.linkTo(parent.end, 12.dp)
                        top.linkTo(divider.bottom, 16.dp)
                        bottom.linkTo(parent.bottom, 24.dp)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .height(48.dp)
                    .wrapContentWidth(),
                onActionButtonClick = {
                    activatingOtpFromProfileTab.value = true
                    navController.navigate("profile/${ProfileTab.AccountProfileTab.name}")
                    onDismissBottomSheet()
                },
                enabled = true,
                showLoading = false,
                buttonText = stringResource(id = R.string.first_time_login_activation_activate_now)
            )

            // Placed 8dp to the left of activate and centred on its height by linking to both its
            // top and bottom. Tapping it only dismisses, which leaves the flag false, so the
            // bottom-sheet dispose effect still makes its calls.
            MansionTertiaryButton(
                modifier = Modifier
                    .constrainAs(doLater) {
                        end.linkTo(activate.start, 8.dp)
                        top.linkTo(activate.top)
                        bottom.linkTo(activate.bottom)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .height(48.dp)
                    .wrapContentWidth(),
                onActionButtonClick = {
                    onDismissBottomSheet()
                },
                enabled = true,
                isLoading = false,
                buttonText = stringResource(id = R.string.first_time_login_activation_do_it_later),
            )
        }
    }

    // For example, a move from Expanded to Hidden drops this branch on the next recomposition,
    // which disposes the effect. If the state later leaves Hidden again, a new effect is
    // registered.
    if (modalBottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        DisposableEffect(Unit) {
            OtpActivationDisposeEffect(model)
        }
    }
}
