/*
 * Shows an empty state as a centered column, with a Lottie animation loaded from a url above a
 * title rendered as HTML text.
 */
package com.ralrivio.evcharging.ui.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.ralrivio.core.compose.LottieAnimationUrl as LottieAnimation
import com.ralrivio.evcharging.ui.common.HtmlText

import com.ralrivio.evcharging.ui.theme.EmptyTitleTextColor

/**
 * Because modifier comes first with a default, title and url must be passed by name whenever
 * modifier is left out.
 */
@Composable
public fun EmptyView(
    modifier: Modifier = Modifier,
    title: String,
    url: String,
) {
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The test tag lets UI tests find the animation, and the animation is given a fixed 230 by
        // 100 dp size.
        LottieAnimation(
                Modifier
                        .testTag("empty_view_lottie_animation")
                        .size(230.dp, 100.dp),
                url
        )

        // The title uses h6 typography with its color replaced by EmptyTitleTextColor, and sits 24
        // dp below the animation.
        HtmlText(
                title,
                Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 24.dp),
                MaterialTheme.typography.h6.copy(color = EmptyTitleTextColor)
        )
    }
}
