/*
 * Renders the empty-search button's label as plain text in color27 with the bold large label
 * style. It has no click handling itself, so the caller supplies the action.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

@Composable
internal fun PickupDropOffSearchEmptyButton() {
    Text(
        text = stringResource(R.string.pickup_dropoff_search_empty_button),
        color = CdgZigColor.color27,
        style = CdgZigTextStyle.labelLargeBold
    )
}
