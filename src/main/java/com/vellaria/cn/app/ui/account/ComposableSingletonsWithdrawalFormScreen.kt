/*
 * Builds, once as a top-level value, a full-width note row: a 12dp info icon followed by a bold
 * bank account note that fills the rest of the row. The row pads 12dp on every side and keeps 8dp
 * between icon and text, with both centered vertically.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.vellaria.cn.app.R

val lambda_withdrawalFormLambda: @Composable () -> Unit =  {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
        // requiredSize keeps the icon at 12dp even when the parent's constraints are tighter or
        // looser.
        Image(
            painterResource(id = R.drawable.ic_info),
            contentDescription = "status icon",
            modifier = Modifier.requiredSize(12.dp)
        )
        // As the only weighted child, the box takes all width left after the icon and the 8dp gap,
        // so the value 3 has no effect with no other weights to compare against.
        Box(
            modifier = Modifier.weight(3f),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.bank_one_bank_account_note),
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    style = AppTypography.latoBold12
                )
            }
        }
    }

}
