/*
 * Adapts a function-typed permission callback to the fragment by passing the request code,
 * permissions and grant results unchanged to onRequestPermissionsResultInternal.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

/**
 * Callback for CAMERA permission results.
 */
internal class StreetHailCameraPermissionCallback(
    private val fragment: StreetHailFragment,
) : (Int, Array<out String>, IntArray) -> Unit {

    override fun invoke(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        fragment.onRequestPermissionsResultInternal(requestCode, permissions, grantResults)
    }
}
