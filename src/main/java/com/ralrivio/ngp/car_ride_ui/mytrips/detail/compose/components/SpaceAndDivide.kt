/*
 * Draws a color13 divider with 16 dp of space above and below it. It adds three children straight
 * into the caller's layout without wrapping them in a container.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun SpaceAndDivide() {
    Spacer(modifier = Modifier.height(16.dp))
    Divider(color = CdgZigColor.color13)
    Spacer(modifier = Modifier.height(16.dp))
}
