/*
 * Holds a composable lambda in a singleton object, so the warning icon it draws exists as one
 * stored value that can be passed wherever a composable slot is expected.
 */
package com.obsatix.comfort.completeprofile.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/**
 * The icon has no content description, so accessibility services skip it, and its tint comes from
 * the design-system palette.
 */
object ComposableSingletonsCompleteProfileViewKt {
  // 16dp warning icon
  val lambda1: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.cdg_ic_warning_v1), contentDescription = null,
        modifier = Modifier.size(16.dp), tint = CdgZigColor.color20)
  }
}
