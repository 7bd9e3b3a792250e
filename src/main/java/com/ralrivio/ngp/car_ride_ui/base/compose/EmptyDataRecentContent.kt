/*
 * Renders the recent-tab empty state through the fragment's empty-data composable, supplying only
 * the recent-data not-found icon and leaving the other arguments defaulted.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import androidx.compose.runtime.Composable
import com.ralrivio.ngp.car_ride_ui.R

internal class EmptyDataRecentContent(private val fragment: PickupDropOffFragment) {
    @Composable
    operator fun invoke() {
        fragment.EmptyDataCompose(
            isRecentTab = true, iconId = R.drawable.cdg_ic_recent_data_not_found
        )
    }
}
