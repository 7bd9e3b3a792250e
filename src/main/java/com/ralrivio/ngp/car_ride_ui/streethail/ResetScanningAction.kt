/*
 * A callable wrapper that resets scanning on the held fragment when invoked.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

internal class ResetScanningAction(private val fragment: StreetHailFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetScanning()
    }

}
