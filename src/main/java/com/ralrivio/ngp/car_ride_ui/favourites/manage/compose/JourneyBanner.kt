/*
 * Draws the journeys tab's heading as one full-width row: the journey title string on a coloured
 * background with the theme's content padding, in the design system's colour and small title
 * style.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.ngp.car_ride_ui.R

/** The journeys tab's heading above the saved journeys (JourneyContent's first item). */
@Composable
fun JourneyBanner() {
    // The background comes before the padding in the modifier chain, so the colour also fills the
    // padded area and not only the text's own bounds.
    Text(
        text = stringResource(id = R.string.journey_title),
        modifier = Modifier
            .fillMaxWidth()
            .background(CdgZigColor.color17)
            .padding(CdgZigThemeTokens.spacing.contentPadding),
        color = CdgZigColor.color08,
        style = CdgZigTextStyle.titleSmall,
    )
}
