/*
 * Renders a seasonal banner as a full-width line of text drawn over a background colour taken from
 * SeasonalTileData, with that colour's alpha set from the same data.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.SeasonalTileData
import unnamed.fy6

/**
 * Arguments are positional, so their order must match the SeasonalTileData constructor.
 */
private val seasonalData = SeasonalTileData(
    "🎄🎄🎄 Merry Christmas 🎄🎄🎄",
    Color.h(),
    Color.c(),
    1f,
    "https://images.ctfassets.net/SPACE_ID/ASSET_ID/ASSET_HASH/DemoHolidayBackgroundImage.png"
)

@Composable
fun CdgZigSeasonalText(
    data: SeasonalTileData,
    modifier: Modifier = Modifier
) {
    // copy replaces the alpha rather than multiplying it, so a backgroundAlpha of 0.5 gives half
    // opacity even if backgroundColor was fully transparent.
    val backgroundColor = data.backgroundColor.copy(alpha = data.backgroundAlpha)
    
    val square = fy6.d(8.dp)
    
    // Background comes before padding, so the 6dp vertical padding sits inside the coloured area,
    // while fillMaxWidth stretches the whole block across its parent.
    Text(
        text = data.title,
        modifier = modifier
            .background(backgroundColor, square)
            .padding(vertical = 6.dp)
            .fillMaxWidth(),
        color = data.textColor,
        textAlign = TextAlign.a(),
        style = AppTypography.bannerText
    )
}
