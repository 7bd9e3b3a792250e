/*
 * Invoking this calls resetScanning on the held fragment.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

internal class ResetScanningReference(private val parent: StreetHailFragment) : () -> Unit {
    override fun invoke() {
        parent.resetScanning()
    }

}
