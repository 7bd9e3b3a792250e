/*
 * Two composables that loop a Lottie animation forever, one loaded from a raw resource and one
 * from a URL; each loads its composition, drives progress from it and draws it with the caller's
 * modifier.
 */
package com.ralrivio.core.compose

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieAnimationRes(
    modifier: Modifier = Modifier,
    @RawRes rawRes: Int,
) {
    // The composition is null until loading completes, and progress only advances once it is
    // present.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // isPlaying is passed explicitly here, while the URL variant leaves it at the library default.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
        isPlaying = true,
    )
    LottieAnimation(composition = composition, progress = progress, modifier = modifier)
}

@Composable
fun LottieAnimationUrl(modifier: Modifier = Modifier, url: String) {
    // Loading happens over the network from the given URL, so the composition can stay null for a
    // while before anything plays.
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(url))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )

    LottieAnimation(composition = composition, progress = progress, modifier = modifier)
}
