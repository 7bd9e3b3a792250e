/*
 * Draws a dark-blue circular progress spinner, centred horizontally within whatever area the
 * caller's modifier gives it.
 */
package com.ralrivio.ngp.car_ride_ui.custom.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralrivio.core.compose.theme.CdgDarkBlue as cdgDarkBlue

@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    // The column only centres horizontally, so the spinner sits at the column's default top
    // position.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            color = cdgDarkBlue,
        )
    }
}
