/*
 * Shows the charging summary success animation. It plays the module's raw Lottie resource through
 * the shared LottieAnimationRes composable with the caller's modifier.
 */
package com.ralrivio.evcharging.ui.charging_summary.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.core.compose.LottieAnimationRes

import com.ralrivio.evcharging.R.raw as LottieResources

@Composable
fun ChargingSummarySuccessLottie(modifier: Modifier = Modifier) {
    LottieAnimationRes(
        modifier = modifier,
        rawRes = LottieResources.charging_summary_success,
    )
}
