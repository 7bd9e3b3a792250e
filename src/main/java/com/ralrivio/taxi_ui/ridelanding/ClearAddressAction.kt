/*
 * Clears the current address by passing null to the view model's updateAddress.
 */
package com.ralrivio.taxi_ui.ridelanding

internal class ClearAddressAction(private val fragment: RideLandingFragment): Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.updateAddress(null)
    }
}
