/*
 * Supplies the 16 dp promo code logo as a composable lambda, tinted with a theme color and tagged
 * with a test id for UI tests.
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
 * services treat the logo as decorative.
 */
internal val PromoRedemptionLogoIcon: @Composable () -> Unit
    get() = {
        Icon(
            painter = painterResource(id = R.drawable.ic_left_promo_code),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .testIdTag(stringResource(R.string.test_id_img_promo_redemption_logo)),
            tint = CdgZigColor.color02
        )
    }
