/*
 * Function object that calls setPickUpLocation on the fragment when invoked.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

internal class SetPickUpLocationFunction(private val receiver: SelectAddressFromMapFragment) : () -> Unit {
    override fun invoke() = receiver.setPickUpLocation()
}
