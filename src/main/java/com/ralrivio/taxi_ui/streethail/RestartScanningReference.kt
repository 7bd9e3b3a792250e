/*
 * Wraps the fragment's resetScanning call in a no-argument function value.
 */
package com.ralrivio.taxi_ui.streethail

private class RestartScanningReference(
    private val receiver: StreetHailFragment
) : () -> Unit {

    override fun invoke() =
        receiver.resetScanning()
}
