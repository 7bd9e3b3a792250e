/*
 * Holds two prebuilt icon lambdas for promo redemption, a logo and a clear cross, each tagged with
 * a test id from string resources. Being object-level vals, each lambda is created once and reused
 * wherever passed.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.foundation.layout.w
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
object ComposableSingletonsPromoRedemptionKt {
  /**
   * A null contentDescription makes Compose treat the logo as decorative, so screen readers skip
   * it; its tint comes from AppColors.iconTint().
   */
  val promoLogoIcon: @Composable () -> Unit = {
    val modifier = Modifier
        .w(16.dp)
        .testIdTag(stringResource(R.string.test_id_img_promo_redemption_logo))
    val painter = painterResource(R.drawable.ic_left_promo_code)
    val contentDescription = null
    val tint = AppColors.iconTint()
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
  }

  /**
   * Also has a null description, so the icon itself gives screen readers nothing; its tint comes
   * from AppColors.clearIconTint().
   */
  val clearIcon: @Composable () -> Unit = {
    val modifier = Modifier
        .w(16.dp)
        .testIdTag(stringResource(R.string.test_id_btn_clear))
    val painter = painterResource(R.drawable.cdg_ic_cross)
    val contentDescription = null
    val tint = AppColors.clearIconTint()
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
  }
}
