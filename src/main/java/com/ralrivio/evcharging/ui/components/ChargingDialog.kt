/*
 * Shows a modal charging dialog while shouldOpen is true and signals its end through onDismiss,
 * either after a timer or when the closed branch is composed. The open dialog holds a rounded,
 * elevated surface that plays the charging animation. ChargingDialogAnim separately loads the same
 * raw animation and loops it forever.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.shape.RoundedCornerShape

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.common.CustomDialogPosition
import com.ralrivio.evcharging.ui.common.customDialogModifier

import kotlinx.coroutines.delay

@Composable
fun ChargingDialog(shouldOpen: Boolean, onDismiss: () -> Unit) {
    if (shouldOpen) {
        // With an empty onDismissRequest, back presses and outside taps are ignored, so the timer
        // below is the dialog's own way to end.
        Dialog(
            onDismissRequest = { },
        ) {
            // Close the dialog automatically after three seconds
            LaunchedEffect(Unit) {
                delay(3000)
                // The closed branch also calls onDismiss when it is entered, including on the
                // first composition when shouldOpen starts out false.
                onDismiss()
            }
            ChargingDialogView(onDismiss)
        }
    } else {
        // This runs once each time the closed state is entered, not on every recomposition in it.
        LaunchedEffect(Unit) { onDismiss() }
    }
}

@Composable
fun ChargingDialogAnim(modifier: Modifier) {
    // The composition is null until the raw resource has loaded, and LottieAnimation draws nothing
    // until then.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.charging_dialog)
    )

    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
    )

    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
    )
}

@Composable
private fun ChargingDialogView(onDismiss: () -> Unit) {
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .customDialogModifier(CustomDialogPosition.CENTER),
        shape = RoundedCornerShape(4.dp),
        elevation = 8.dp
    ) {
        // The surface plays ChargingDialogAnimation, which goes through LottieAnimationRes, not
        // ChargingDialogAnim above.
        ChargingDialogAnimation()
    }
}
