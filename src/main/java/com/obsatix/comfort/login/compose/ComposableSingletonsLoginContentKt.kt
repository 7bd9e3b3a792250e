/*
 * Holds two composable lambdas as object properties, so each is created once and reused. Each
 * renders a localized OTP option label in the caption-large text style.
 */
package com.obsatix.comfort.login.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

internal object ComposableSingletonsLoginContentKt {
  val waOtpLambda: @Composable () -> Unit = @Composable {
    Text(stringResource(id = R.string.landing_get_wa_otp),
      style = CdgZigTextStyle.captionLarge)
  }

  val smsOtpLambda: @Composable () -> Unit = @Composable {
    Text(stringResource(id = R.string.landing_get_sms_otp),
      style = CdgZigTextStyle.captionLarge)
  }
}
