/*
 * Handles each distinct (isMoving, reason) pair from the camera flow. Every pair updates
 * isCameraMoving. When the camera has stopped, the handler also records the zoom and notifies the
 * view model, and only stops that began with a gesture go on to resolve the point under the
 * camera. That resolution either snaps the camera to a nearby child point or fetches an address
 * for the raw coordinates. The collector keeps no state of its own and works entirely through
 * fragment.viewModel, the fragment and cameraPositionState.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class ScreenContentCameraMoveCollector(
    private val cameraPositionState: CameraPositionState,
    private val fragment: SelectAddressFromMapFragment,
    private val isCameraMoving: MutableState<Boolean>,
    private val mapZoom: MutableFloatState,
) : FlowCollector<Pair<Boolean, CameraMoveStartedReason>> {
    override suspend fun emit(value: Pair<Boolean, CameraMoveStartedReason>) {
        val isMoving = value.first
        val reason = value.second

        // This is written on every emission, so the flag follows both the start and the stop of a
        // move.
        isCameraMoving.value = isMoving
        if (!isMoving) {
            // The zoom is read from the current camera position when the camera settles, not from
            // the emitted pair.
            mapZoom.floatValue = cameraPositionState.position.zoom
            fragment.viewModel.onCameraMoveFinish()

            // Stops with any other start reason end here, after only the zoom update and the
            // finish callback.
            if (reason == CameraMoveStartedReason.GESTURE) {
                val cameraLatLng = cameraPositionState.position.target
                if (fragment.viewModel.snapPUDOEnabled()) {
                    // Outside the boundary, snapping is skipped and only the raw coordinates are
                    // looked up.
                    if (fragment.viewModel.isLocationOutsideBoundary(cameraLatLng)) {
                        fragment.viewModel.fetchAddressByLatLng(
                            cameraLatLng.latitude,
                            cameraLatLng.longitude,
                        )
                        return
                    }

                    val nearestResult = fragment.viewModel.findNearestChildPoint(cameraLatLng)

                    if (nearestResult != null) {
                        // On a hit, the code counts a snap, selects the parent address and child
                        // index, and then moves the camera to the child. This path applies no
                        // distance limit.
                        fragment.viewModel.increaseSnapCount()
                        fragment.viewModel.setSelected(
                            nearestResult.parentAddress,
                            nearestResult.localChildIndex,
                        )
                        fragment.moveLocationOnMap(
                            cameraPositionState,
                            nearestResult.childPoint.addressLat,
                            nearestResult.childPoint.addressLng,
                        )
                    } else {
                        fragment.viewModel.fetchAddressByLatLng(
                            cameraLatLng.latitude,
                            cameraLatLng.longitude,
                        )
                    }
                } else {
                    // This branch searches only the selected address's child points and snaps only
                    // when the result's distance is below 100.0. For example, 60.0 snaps, while
                    // 150.0 or no result falls back to the coordinate lookup.
                    val nearestResult =
                        fragment.viewModel.findNearestChildPointInSelectedAddress(cameraLatLng)

                    Timber.tag("nearestOwnResult").d("$nearestResult")
                    if (nearestResult != null && nearestResult.distance < 100.0) {
                        fragment.viewModel.increaseSnapCount()
                        fragment.moveMapInternalChildPoint(
                            cameraPositionState,
                            nearestResult.localChildIndex,
                            nearestResult.childPoint.addressLat,
                            nearestResult.childPoint.addressLng,
                        )
                    } else {
                        fragment.viewModel.fetchAddressByLatLng(
                            cameraLatLng.latitude,
                            cameraLatLng.longitude,
                        )
                    }
                }
            }
        }
    }
}
