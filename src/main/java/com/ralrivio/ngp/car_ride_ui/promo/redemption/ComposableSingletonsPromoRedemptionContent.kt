/*
 * Holds two fixed composable lambdas. Each draws a 16dp tinted icon and tags it for tests with a
 * string resource, and callers read them from this object as icon content.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.utils.setTestTag
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.DimenUnits

/**
 * Object vals initialize once, so each read returns the same lambda instance.
 */
internal object ComposableSingletonsPromoRedemptionContent {
  // Promo code logo icon
  val lambda_1: @Composable () -> Unit = @Composable {
                // With contentDescription null, accessibility services get no label. The tag is
                // read here because stringResource must run inside composition.
                Icon(
                    painter = painterResource(R.drawable.ic_left_promo_code),
                    contentDescription = null,
                    modifier = Modifier.size(DimenUnits.dp(16)).setTestTag(stringResource(R.string.test_id_img_promo_redemption_logo)),
                    tint = ColorPalette.Companion.logoTint()
                )
  }
  // Clear button icon
  val lambda_2: @Composable () -> Unit = @Composable {
                // Draws the icon only; no click handling is attached here.
                Icon(
                    painter = painterResource(R.drawable.cdg_ic_cross),
                    contentDescription = null,
                    modifier = Modifier.size(DimenUnits.dp(16)).setTestTag(stringResource(R.string.test_id_btn_clear)),
                    tint = ColorPalette.Companion.clearIconTint()
                )
  }
}
