/*
 * Holds two fixed images for the registration screen as composable lambda values, so callers can
 * pass them as content slots or invoke them directly.
 */
package com.vellaria.cn.app.ui.registration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R

object RegistrationScreenComposables {

    /**
     * The banner is 80 dp high at the full available width; FillBounds stretches the drawable to
     * that box without keeping its aspect ratio.
     */
    val Banner: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.img_registration_banner),
            contentDescription = "registration banner image",
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
    }

    /**
     * requiredSize forces a 12 dp square even when the parent's constraints differ.
     */
    val ChinaIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_country_china),
            contentDescription = "china icon",
            modifier = Modifier.requiredSize(12.dp)
        )
    }
}
