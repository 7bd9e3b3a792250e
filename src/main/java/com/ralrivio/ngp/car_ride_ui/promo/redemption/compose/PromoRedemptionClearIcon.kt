/*
 * Supplies a 16 dp cross icon as a composable lambda, tinted with a theme color and tagged with a
 * test id for UI tests.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

/**
 * The getter builds a new lambda on each read; a null contentDescription makes accessibility
 * services treat the icon as decorative.
 */
internal val PromoRedemptionClearIcon: @Composable () -> Unit
    get() = {
        Icon(
            painter = painterResource(R.drawable.cdg_ic_cross),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .testIdTag(stringResource(R.string.test_id_btn_clear)),
            tint = CdgZigColor.color14,
        )
    }
