package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralrivio.ngp.car_ride_ui.base.compose.OfflineContent as BaseOfflineContent

/**
 * Shares its name with the base composable, hence the import alias to avoid calling itself.
 */
internal class OfflineContent(private val fragment: PickupDropOffFragment) {
    @Composable
    operator fun invoke() {
        val onTryAgain = remember(fragment) { fragment::onTryAgainClicked }
        BaseOfflineContent(onTryAgain = onTryAgain)
    }
}
