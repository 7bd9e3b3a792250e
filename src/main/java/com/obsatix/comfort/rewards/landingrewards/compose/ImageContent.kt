package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData

/**
 * Loads icon with Coil, scaled to fill the width and cropped to the card. iconDescription is
 * used as the accessibility label.
 */
internal class ImageContent(private val item: AdsCarouselUIData) {

    @Composable
    fun renderImage() {
        AsyncImage(
            model = item.icon,
            contentDescription = item.iconDescription,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
    }
}
