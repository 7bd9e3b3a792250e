/*
 * Draws a rounded, elevated search card at the top of the landing list that acts as a button into
 * the pick-up and drop-off flow. The card shows a search icon and a hint text stacked in a Box.
 * The whole Box, not just the text, takes taps and calls navigateToPickUpDropOff on the fragment.
 * Nothing is typed here: the hint text only looks like an input.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.ngp.car_ride_ui.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

private class DestinationSearchItem(private val fragment: RideLandingFragment) {

    @Composable
    @Suppress("INACCESSIBLE_TYPE")
    fun LazyItemScope.Content() {
        // Background is applied before padding, so the 16dp sides, 24dp top and 14dp bottom show
        // the page colour around the card.
        Surface(
            modifier = Modifier
                .background(ColorPalette.backgroundColor())
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 14.dp
                )
                .fillMaxWidth(),
            shape = CornerShapes.rounded(8.dp),
            color = ColorPalette.surfaceColor(),
            shadowElevation = 2.dp,
            tonalElevation = 2.dp
        ) {
            // Clipping to the same 8dp shape before clickable keeps the press indication inside
            // the rounded corners.
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(CornerShapes.rounded(8.dp))
                    .clickable {
                        fragment.navigateToPickUpDropOff()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The icon sits 16dp in and is 16dp wide, so it ends at 32dp. The text's 40dp
                // start padding leaves an 8dp gap, because the Box stacks both children at
                // TopStart.
                Icon(
                    painter = painterResource(id = R.drawable.ic_taxi_search),
                    contentDescription = null,
                    modifier = Modifier
                        .testId(stringResource(id = R.string.test_id_btn_search))
                        .padding(start = 16.dp, top = 14.dp, bottom = 14.dp)
                        .size(16.dp),
                    tint = ColorPalette.secondaryColor()
                )
                // This text has 12dp top and bottom padding and the icon has 14dp. The Box takes
                // the height of whichever child is taller, which sets the card height.
                Text(
                    text = stringResource(id = R.string.ride_landing_destination_hint),
                    modifier = Modifier
                        .testId(
                            stringResource(
                                id = R.string.test_id_txt_input_destination
                            )
                        )
                        .padding(start = 40.dp, top = 12.dp, bottom = 12.dp),
                    color = ColorPalette.hintTextColor(),
                    style = TypographyTokens.hintTextStyle()
                )
            }
        }
    }
}
