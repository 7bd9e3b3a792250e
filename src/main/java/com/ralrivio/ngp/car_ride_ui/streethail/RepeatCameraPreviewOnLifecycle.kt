/*
 * Starts the delayed camera preview each time the view lifecycle reaches minActiveState and
 * cancels it when the lifecycle drops below that state; the call suspends until the view lifecycle
 * is destroyed.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun StreetHailFragment.repeatCameraPreviewOnLifecycle(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        startCameraPreviewAfterDelay()
    }
}
