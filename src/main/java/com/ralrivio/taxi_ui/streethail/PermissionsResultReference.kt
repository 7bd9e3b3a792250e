/*
 * Makes the fragment's onRequestPermissionsResultInternal a three-argument function value, passing
 * the request code, permissions and results through unchanged.
 */
package com.ralrivio.taxi_ui.streethail

private class PermissionsResultReference(
    private val receiver: StreetHailFragment
) : (Int, Array<String>, IntArray) -> Unit {

    override fun invoke(requestCode: Int, permissions: Array<String>, results: IntArray) =
        receiver.onRequestPermissionsResultInternal(requestCode, permissions, results)
}
