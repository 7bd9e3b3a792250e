package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import com.google.maps.android.compose.MarkerState

/**
 * Extension to sync map marker position.
 */
internal suspend fun MarkerState.syncPosition(fragment: SelectAddressFromMapFragment) {
    // The marker takes the view model's latLng as of this call.
    with(fragment.viewModel) {
        position = latLng
    }
}
