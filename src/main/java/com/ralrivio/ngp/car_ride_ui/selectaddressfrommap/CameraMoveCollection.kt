/*
 * Watches the camera's moving flag and its move-start reason as one pair and hands each change to
 * ScreenContentCameraMoveCollector, together with the fragment and the two UI state holders it
 * writes.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectCameraMoves(
    cameraPositionState: CameraPositionState,
    fragment: SelectAddressFromMapFragment,
    isCameraMoving: MutableState<Boolean>,
    mapZoom: MutableFloatState,
) {
    // distinctUntilChanged compares the whole pair, so a change in either value emits once and
    // identical snapshots don't re-run the collector's address lookups; collect suspends until the
    // calling coroutine is cancelled.
    snapshotFlow { cameraPositionState.isMoving to cameraPositionState.cameraMoveStartedReason }
        .distinctUntilChanged()
        .collect(
            ScreenContentCameraMoveCollector(
                cameraPositionState,
                fragment,
                isCameraMoving,
                mapZoom,
            ),
        )
}
