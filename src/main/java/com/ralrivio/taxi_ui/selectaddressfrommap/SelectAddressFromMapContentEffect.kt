package com.ralrivio.taxi_ui.selectaddressfrommap

import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched from SelectAddressFromMapContent. Unless the camera is still moving,
 * the camera target is handed to the fragment; the view model is then told the move finished.
 */
internal suspend fun CoroutineScope.selectAddressFromMapContentEffect(
    cameraPositionState: CameraPositionState,
    receiver: SelectAddressFromMapFragment
) {
    // While the camera is still moving, the address lookup is skipped. onCameraMoveFinish runs in
    // both cases.
    when (cameraPositionState.isMoving) {
        true -> Unit
        else -> receiver.updateAddressByLatLng(
            cameraPositionState.position.target.latitude,
            cameraPositionState.position.target.longitude
        )
    }
    receiver.viewModel.onCameraMoveFinish()
}
