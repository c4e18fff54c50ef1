package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.ExclusivePrivileges
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.ApiUrls

// Exclusive privilege tile: a lock or the privilege icon, a tier badge and a privilege label
// laid out in a constraint layout.
@Composable
fun ExclusivePrivilegesItem(
    model: VipViewModel = hiltViewModel(),
    item: ExclusivePrivileges
) {
    Box(
        modifier = Modifier.height(78.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(2.dp))
            .background(ColorPalette.getColor12()),
        contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {

            val (icon, privilegeText, bottomIcon) = createRefs()

            Box(
                modifier = Modifier.constrainAs(icon) {
                    linkToParentTopStartEnd(8.dp)
                }.size(32.dp),
                contentAlignment = Alignment.Center
            ) {
                // A null isLocked counts as unlocked, so only an explicit true hides the privilege
                // icon behind the lock.
                if (item.isLocked == true) {
                    Image(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // The URL is the base URL joined directly to the icon path, so the path must
                    // carry its own separator; any load failure shows the default invalid
                    // drawable.
                    AsyncImage(
                        model = model.getApiBaseUrl() + item.exclusivePrivilegeIcon,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        error = painterResource(R.drawable.ic_invalid_default),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // The tier badge is drawn whether or not the item is locked; a null badge is passed on
            // as an empty string.
            AsyncImage(
                model =
                    model.getApiBaseUrl() + ApiUrls.getVipImagePath(item.tierBadge.orEmpty()),
                contentDescription = null,
                modifier =
                    Modifier.constrainAs(bottomIcon) {
                            // The 12dp badge sits at the 32dp icon's bottom-end corner, shifted by
                            // the small offsets so it overlaps that corner.
                            linkBottomEndToReference(
                                icon,
                                offsetX = 2.5.dp,
                                offsetY = (.5).dp
                            )
                        }
                        .size(12.dp),
                contentScale = ContentScale.Crop
            )

            // A null label renders as empty text, and long labels are cut to one line.
            Text(
                text = item.exclusivePrivilegeText ?: "",
                modifier =
                    Modifier.constrainAs(privilegeText) {
                        constrainBelowReferenceFillWidth(icon, marginVertical = 6.dp)
                    },
                color = ColorPalette.getColor06(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTypography.latoBold10
            )
        }
    }
}
