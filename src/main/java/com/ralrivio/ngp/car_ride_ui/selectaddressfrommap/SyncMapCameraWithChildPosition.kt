/*
 * Moves the map camera to a snap point of the current address, either the child point at the given
 * index or, when snapping is enabled, the root address, and counts each snap.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.runtime.State
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.rootAddressLat
import com.ralrivio.core.ngp.model.rootAddressLng
import com.google.maps.android.compose.CameraPositionState

/**
 * Extension to sync map camera with child position.
 */
internal suspend fun CameraPositionState.syncMapCameraWithChildPosition(
    fragment: SelectAddressFromMapFragment,
    childPosition: Int,
    currentAddress: NgpAddress?,
    onChildPositionReady: (suspend (Int) -> Unit)?,
    snapPUDOEnabled: Boolean,
    viewState: State<ConfirmLocationState>
) {
    // No camera move happens while a location fetch is in progress.
    if (viewState.value.isLocationFetching) return
    if (childPosition > -1) {
        currentAddress?.childPoints?.getOrNull(childPosition)?.let {
            fragment.moveMapInternalChildPoint(
                this,
                childPosition,
                it.addressLat,
                it.addressLng,
            )
            fragment.viewModel.increaseSnapCount()
        }
        // Called for any non-negative index, even when no child point exists there.
        onChildPositionReady?.invoke(childPosition)
    } else {
        if (snapPUDOEnabled) {
            currentAddress?.let {
                // A negative index falls back to the root coordinates under index 0, and both must
                // be non-null.
                fragment.moveMapInternalChildPoint(
                    this,
                    0,
                    currentAddress.rootAddressLat!!,
                    currentAddress.rootAddressLng!!
                )
                fragment.viewModel.increaseSnapCount()
            }
        }
    }
}
