/*
 * Keeps three composable lambdas as fixed values, so the same instance can be passed as slot
 * content on every use: a back icon, a current-location icon tagged for tests, and a white
 * report-location label.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

object ComposableSingletons {
  /**
   * The null content description gives accessibility services nothing to announce.
   */
  internal val lambda1: @Composable () -> Unit = {
      Image(painter = painterResource(R.drawable.cdg_ic_back_1),
          contentDescription = null)
    }


  /**
   * The test tag comes from a string resource, so tests find the button by that string.
   */
  internal val lambda2: @Composable () -> Unit = {
      Image(
          painter = painterResource(R.drawable.cdg_ic_my_location),
          contentDescription = null,
          modifier = Modifier.testIdTag(stringResource(R.string.test_id_btn_to_current_location)),
      )
    }


  /**
   * The label is resolved at composition, so it follows the device locale.
   */
  internal val lambda3: @Composable () -> Unit = {
      Text(text = stringResource(R.string.report_this_location),
          color = Color.White,
          style = CdgZigTextStyle.subtitleLarge)
    }

}
