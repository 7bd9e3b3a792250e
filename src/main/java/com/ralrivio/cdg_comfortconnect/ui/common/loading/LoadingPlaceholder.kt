/*
 * Shows a Lottie animation from the raw `loading` resource on an endless loop. The animation sits
 * in a 126 dp square box, centred horizontally in a column that spans the full width.
 */
package com.ralrivio.cdg_comfortconnect.ui.common.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import com.ralrivio.cdg_comfortconnect.R

@Composable
fun LoadingPlaceHolder() {
    // The composition loads asynchronously, and the delegated value is null until the resource is
    // parsed, so the box starts out empty.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loading))

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 126 dp box keeps the placeholder the same size whatever the animation's own
        // dimensions are.
        Box(modifier = Modifier.size(126.dp)) {
            // IterateForever replays the animation until this composable leaves the composition.
            LottieAnimation(composition, iterations = LottieConstants.IterateForever)
        }
    }
}
