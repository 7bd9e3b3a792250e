/*
 * Adapts a setup lambda into a () -> CameraPositionState factory: each call builds a new state,
 * runs the lambda on it, and returns it.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import com.google.maps.android.compose.CameraPositionState

class CameraPositionStateInitializer(
    private val init: (CameraPositionState) -> Unit,
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        val cameraPositionState = CameraPositionState()
        init(cameraPositionState)
        return cameraPositionState
    }
}
