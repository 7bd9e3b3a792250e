/*
 * Draws one white row inside a lazy list: an info icon, a notice about the refundable booking fee,
 * and a tappable book-for-a-friend link. Tapping the link posts a PudoProcessEvent of the
 * book-for-friend type on the default EventDispatcher. It then asks the owning RideLandingFragment
 * to navigate to pickup location selection. The class holds only the fragment reference, and uses
 * it solely for that navigation.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.utils.contentDescription
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.util.extensions.clickableDefault

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.EventDispatcher
import unnamed.PudoProcessEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Renders the action row with book for friend option
 */
internal class RideLandingFragmentActionRow(
    private val fragment: RideLandingFragment
) {
    /**
     * Declared on LazyItemScope, so it is called from within a lazy list item's content block.
     */
    @Composable
    fun LazyItemScope.RenderContent() {
        // The padding is 16dp on the left and right and 12dp below, with no top padding; the row
        // fills the full width and centres its children vertically.
        Row(
            modifier = Modifier
                .background(ColorPalette.white)
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Icon's own contentDescription is null, and its accessibility label comes from
            // the design system contentDescription modifier instead.
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                Modifier
                    .contentDescription(stringResource(R.string.accessibility_info))
                    .size(16.dp),
                tint = ColorPalette.gryM
            )
            // The text starts 9dp after the 16dp icon.
            Text(
                modifier = Modifier
                    .contentDescription(stringResource(R.string.accessibility_refundablw_booking_fee))
                    .padding(start = 9.dp),
                text = stringResource(R.string.ride_landing_all_rides_have_refundable_booking_fee),
                style = TypographyTokens.caption,
                color = ColorPalette.infoText
            )
            // Only this text reacts to taps; the icon and the fee notice do not.
            Text(
                modifier = Modifier
                    .contentDescription(stringResource(R.string.accessibility_book_for_a_friend))
                    .clickableDefault {
                        onItemClick()
                    },
                text = stringResource(R.string.ride_landing_book_for_a_friend),
                style = TypographyTokens.caption,
                color = ColorPalette.gryM,
            )
        }
    }

    /**
     * The event is posted first, and only after that does the fragment navigate to pickup location
     * selection.
     */
    private fun onItemClick() {
        with(EventDispatcher.getDefault()) {
            post(PudoProcessEvent(PudoProcessEvent.Type.bookForFriend()))
        }
        fragment.navigateToPickUpLocation()
    }
}
