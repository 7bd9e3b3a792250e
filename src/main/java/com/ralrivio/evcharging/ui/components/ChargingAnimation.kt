/*
 * Wraps bundled raw animation resources in three composables: one for the charging dialog, one for
 * a floating indicator and one for a two-layer charging screen. Each hands its resource to
 * LottieAnimationRes, and the caller's modifier always lands on the outermost element.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

import com.ralrivio.core.compose.LottieAnimationRes
import com.ralrivio.evcharging.R

@Composable
fun ChargingDialogAnimation(
    modifier: Modifier = Modifier,
) {
    LottieAnimationRes(modifier = modifier, rawRes = R.raw.charging_dialog)
}

@Composable
fun ChargingFloatAnimation(
    modifier: Modifier = Modifier
) {
    // The rotation is on the Box rather than on the animation, so the whole floating indicator
    // turns a quarter turn counterclockwise, along with any size or padding the caller set before
    // the rotation.
    Box(
        modifier = modifier.rotate(-90f)
    ) {
        LottieAnimationRes(
            modifier = Modifier,
            rawRes = R.raw.charging_float,
        )
    }
}

@Composable
fun ChargingScreenAnimation(
    modifier: Modifier = Modifier,
) {
    // The box height of 330.dp matches both layers, so the two centred animations share the same
    // centre and line up.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(330.dp)
    ) {
        // Two stacked layers: the first is drawn behind the second
        LottieAnimationRes(
            modifier = Modifier
                .height(330.dp)
                .align(Alignment.Center),
            rawRes = R.raw.charging_screen_back
        )

        LottieAnimationRes(
            modifier = Modifier
                .height(330.dp)
                .align(Alignment.Center),
            rawRes = R.raw.charging_screen_front
        )
    }
}
