/*
 * Holds two reusable composable lambdas for the rate-driver screen. One is a circular loading
 * indicator meant to run inside an AnimatedVisibility scope. The other is a 24 dp back-chevron
 * icon tinted with the design-system icon colour. Because both are object properties, each lambda
 * is created once and shared by every caller.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigCircularLoadingIndicator
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.ngp.car_ride_ui.R

@Suppress("ComposableLambdaParameterNaming", "UnusedReceiverParameter")
internal object ComposableSingletonsRateDriverContent {
  // Loading indicator shown inside an AnimatedVisibility block
  val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    CdgZigCircularLoadingIndicator()
  }

  // Back navigation icon
  val lambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_chevron_left),
        contentDescription = "Back",
        tint = CdgZigColor.iconTint,
        modifier = Modifier.size(24.dp)
    )
  }
}
