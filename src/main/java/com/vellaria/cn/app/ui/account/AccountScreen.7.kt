package com.vellaria.cn.app.ui.account

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.analytics2.ExternalLinks
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.ui.profile.ProfileTab

// A row with an icon and a label that runs a click action chosen by menuId
// (navigation, opening a link, or showing a sheet).
@Composable
fun MenuItem(
    navController: NavController? = null,
    route: String? = null,
    icon: Int,
    text: String,
    showBottomSheet: (@Composable () -> Unit) -> Unit = {},
    onSheetDismiss: () -> Unit = {},
    sheetVisible: MutableState<Boolean> = mutableStateOf(true),
    menuId: Int? = null,
    context: Context? = null,
    url: String? = null
) {
    // Remembered so it survives recomposition; with indication = null below, a click shows no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    val menuItemModifier =
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                when (menuId) {
                    // A null or unlisted menuId falls through to the else branch, which navigates
                    // to route.
                    100 -> {
                        showBottomSheet {
                            AccountScreenBottomSheetContent()
                        }
                    }
                    // Links open only when a context was passed; without one, these clicks do
                    // nothing.
                    101 -> if (context != null) ExternalLinks.openUrl(context, "https://affiliates.example/zh-CN")
                    102 -> {
                        if (context != null) ExternalLinks.openUrl(context, url ?: "")
                    }
                    103 -> {
                        showBottomSheet {
                            MenuItemSheetContent(
                                onDismiss = onSheetDismiss,
                                sheetVisible = sheetVisible
                            )
                        }
                    }
                    105 -> {
                        // Tab routes are built from the enum name, e.g.
                        // "profile/AccountProfileTab"; with a null navController the click does
                        // nothing.
                        navController?.navigate("profile/${ProfileTab.AccountProfileTab.name}")
                    }
                    104 -> {
                        navController?.navigate("profile/${ProfileTab.BankDetailsTab.name}")
                    }
                    else -> {
                        navController?.navigate(route ?: "")
                    }
                }
            }
        )

    Row(
        modifier = menuItemModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null content description, so it is skipped by accessibility services.
        Image(
            painterResource(icon),
            null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(4.dp))
        // maxLines = 1 keeps the label on a single line.
        Text(
            text,
            style = AppTypography.latoRegular12,
            color = ColorPalette.palette.color04,
            maxLines = 1
        )
    }
}
