/*
 * Renders one lazy-list row that offers to change the current pick-up location: a tinted map icon,
 * a secondary label and an accent-coloured tappable text. Tapping the text first hands a
 * PudoProcessEvent for the pick-up location step to oz3.c().l, then asks the owning fragment to
 * open pick-up location selection. The fragment is held for the item's lifetime and is the only
 * target of navigation.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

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

import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.ngp.car_ride_ui.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.PudoProcessEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import unnamed.oz3

private class CurrentLocationItem(private val fragment: RideLandingFragment) {

    @Composable
    fun LazyItemScope.Content() {
        // Modifier order matters: background comes before padding, so the colour also fills the
        // 16dp side margins and the 12dp bottom margin.
        Row(
            modifier = Modifier
                .background(ColorPalette.backgroundColor())
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative only: a null contentDescription keeps screen readers from announcing it.
            Icon(
                painter = painterResource(id = R.drawable.ic_taxi_map),
                contentDescription = null,
                modifier = Modifier
                    .testId(stringResource(id = R.string.test_id_img_current_location_logo))
                    .size(16.dp),
                tint = ColorPalette.accentColor()
            )
            // The testId tags come from string resources so UI tests can find each element by its
            // id.
            Text(
                modifier = Modifier
                    .testId(stringResource(id = R.string.test_id_lbl_change_location))
                    .padding(start = 9.dp),
                text = stringResource(id = R.string.ride_landing_change_your),
                color = ColorPalette.secondaryColor(),
                style = TypographyTokens.labelTextStyle()
            )
            // Only this text is tappable; the icon and the label carry no click handling.
            Text(
                modifier = Modifier
                    .testId(
                        stringResource(
                            id = R.string.test_id_btn_change_location_manually
                        )
                    )
                    .clickableNoRipple {
                        // The event is handed off before navigating, so it precedes the screen
                        // change.
                        oz3.c().l(
                            PudoProcessEvent(PudoProcessEvent.Step.pickUpLocation())
                        )
                        fragment.navigateToPickUpLocation()
                    },
                text = stringResource(id = R.string.ride_landing_current_location_here),
                color = ColorPalette.accentColor(),
                style = TypographyTokens.labelTextStyle()
            )
        }
    }
}
