package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.TooltipPopup
import app.analytics2.ToggleState
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Loading placeholder for the section: square corners and zero elevation keep it flush with the
 * surrounding background, and it has no content.
 */
@Composable
fun RebatesCashbackAndExclusivePrivilegesSectionLoading() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.getColor14(),
        elevation = 0.dp,
        content = {}
    )
}

// Row with a day count and a popup hint that can be closed by its icon.
@Composable
fun Tooltip(
    modifier: Modifier,
    amount: String,
    tooltipText: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-filling weight lets the text shrink to make room for the popup icon without
        // stretching across the row. With one line, a long value is cut off rather than pushing
        // the icon out.
        Text(
            modifier = Modifier.weight(1f, false),
            text = "$amount ${stringResource(R.string.my_vip_days)}",
            maxLines = 1,
            style = AppTypography.getMontserratBold12(),
        )

        // remember keeps the open or closed state across recompositions. It starts false.
        val toggleState = remember { ToggleState(false) }
        TooltipPopup(
            modifier = Modifier.padding(start = 8.dp),
            toggleState = toggleState,
            iconContent = {},
            popupContent = {
                Box(Modifier.sizeIn(maxWidth = 250.dp)) {
                    // The enclosing Box caps the popup at 250dp, so long hint text wraps inside
                    // that width.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1 gives the text whatever width the spacer and close icon leave,
                        // so the icon is never pushed out.
                        Text(
                            text = tooltipText,
                            modifier = Modifier
                                .weight(1f)
                                .wrapContentHeight(),
                            style = AppTypography.getLatoRegular12()
                        )
                        Spacer(Modifier.width(8.dp))
                        val interactionSource = remember { MutableInteractionSource() }
                        // Keyed on toggleState so the handler is rebuilt only if the state object
                        // changes.
                        val onClick: () -> Unit = remember(toggleState) {
                            { toggleState.value = false }
                        }
                        // Tapping sets the state to false, which closes the popup. A null
                        // indication means no ripple is shown.
                        Image(
                            painter = painterResource(R.drawable.ic_close_base20),
                            contentDescription = null,
                            modifier = Modifier
                                .size(12.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = onClick
                                )
                        )
                    }
                }
            })
    }
}
