/*
 * Hosts the fragment's shared snackbar state in Compose, so messages posted to that state appear
 * here.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.compose.runtime.Composable
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarHost

// Snackbar content composable
private class SnackBarContent(private val fragment: PickupDropOffFragment) {
    @Composable
    fun Content() {
        CdgZigSnackbarHost(hostState = fragment.snackBarState)
    }
}
