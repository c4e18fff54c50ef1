package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Three menu items in one row. Both the account and bank details items go to "profile", so only
 * their tabIndex tells them apart.
 */
@Composable
fun ProfileSection(
    navController: NavController,
    sectionHeight: SnapshotStateList<Int>,
    index: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.White)
            // Reports this section's measured height to the shared list
            .onSizeChanged {
                // The slot at index must already exist. Setting an index at or past the list's
                // size throws, so the caller sizes the list first. The value is in pixels and is
                // written on first layout and on each later size change.
                sectionHeight[index] = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        // The title is cut to one line, so the section's height does not grow with longer
        // translations.
        Text(
            stringResource(R.string.account_profile_section_title),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = ColorPalette.Gray,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = AppTypography.latoBold14
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 12dp start inset matches the title's horizontal padding, so the first icon lines
            // up with the title text.
            Spacer(Modifier.width(12.dp))
            MenuItem(
                navController,
                "profile",
                R.drawable.ic_account_profile_info,
                stringResource(R.string.account_profile_section_account),
                tabIndex = 105
            )
            Spacer(Modifier.width(16.dp))
            MenuItem(
                navController,
                "profile",
                R.drawable.ic_account_profile_bank_details,
                stringResource(R.string.account_profile_section_bank_details),
                tabIndex = 104
            )
            Spacer(Modifier.width(16.dp))
            // With no tabIndex, MenuItem's default for that parameter applies.
            MenuItem(
                navController,
                "inbox",
                R.drawable.ic_account_profile_inbox,
                stringResource(R.string.account_profile_section_inbox)
            )
        }
        // The three 16dp spacers are part of the measured height. At density 2.0 they add 96px to
        // what is reported.
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Same layout as ProfileSection. It has the same rule that sectionHeight must already hold a slot
 * at index.
 */
@Composable
fun RewardsSection(
    navController: NavController,
    sectionHeight: SnapshotStateList<Int>,
    index: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.White)
            // Reports this section's measured height to the shared list
            .onSizeChanged {
                sectionHeight[index] = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.account_rewards_section_title),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = ColorPalette.Gray,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = AppTypography.latoBold14
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(Modifier.width(12.dp))
            MenuItem(
                navController,
                "myrewards",
                R.drawable.ic_account_rewards_myrewards,
                stringResource(R.string.my_rewards)
            )
            Spacer(Modifier.width(16.dp))
            MenuItem(
                navController,
                "mybonus",
                R.drawable.ic_account_rewards_mybonus,
                stringResource(R.string.account_rewards_section_mybonus)
            )
            Spacer(Modifier.width(16.dp))
            MenuItem(
                navController,
                "rebates",
                R.drawable.ic_account_rewards_myrebates,
                stringResource(R.string.account_rewards_section_rebates)
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}
