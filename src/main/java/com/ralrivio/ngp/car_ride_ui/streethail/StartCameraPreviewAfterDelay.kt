/*
 * Starts the camera preview after 300 ms; cancellation during the wait skips the start.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import kotlinx.coroutines.delay

internal suspend fun StreetHailFragment.startCameraPreviewAfterDelay() {
    delay(300)
    startCameraPreview()
}
