/*
 * Takes the media URL held in state and extracts its dominant color, passing CdgZigColor.color02
 * as the fallback. It then stores the result in the dominant color state and reports it to
 * onColorChanged.
 */
package com.obsatix.comfort.shopfront.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.obsatix.comfort.shopfront.home.compose.extractDominantColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

internal suspend fun ShopfrontFragment.loadCollapsingAdsDominantColor(
    context: Context,
    onColorChanged: (Color) -> Unit,
    mediaUrlState: MutableState<String?>,
    dominantColorState: MutableState<Color>,
) {
    val mediaUrl = mediaUrlState.value
    // A null or blank URL leaves both the state and the callback untouched.
    if (mediaUrl.isNullOrBlank()) return

    val fallback =
        CdgZigColor.color02
    val dominant =
        extractDominantColor(context, mediaUrl, fallback)

    dominantColorState.value = dominant
    onColorChanged(dominant)
}
