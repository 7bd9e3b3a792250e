/*
 * Holds one reusable composable lambda that draws the charging-station icon. It is tinted with the
 * theme's iconTint and labeled by a string resource for accessibility.
 */
package com.ralrivio.evcharging.ui.home

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.theme.iconTint

object HomeScreenComposableSingletons {

    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_ev_charging),
            contentDescription = stringResource(R.string.cd_charging_station),
            tint = iconTint,
        )
    }
}
