/*
 * Draws a full-screen light gray backdrop with two full-width images pinned to the top and bottom
 * edges, then draws the caller's content above them in the same box. The images scale to the box
 * width and keep their aspect ratio, so their heights change with screen width. Content starts at
 * the top-left unless it aligns itself.
 */
package com.obsatix.comfort.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.obsatix.comfort.R

@Composable
fun OnboardingBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(Color.LightGray),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(id = R.drawable.onboarding_reskin_background_top),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
            contentScale = ContentScale.FillWidth,
        )
        Image(
            painter = painterResource(id = R.drawable.onboarding_reskin_background_bottom),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            contentScale = ContentScale.FillWidth,
        )
        // Invoked last so the content draws over both images.
        content.invoke()
    }
}
