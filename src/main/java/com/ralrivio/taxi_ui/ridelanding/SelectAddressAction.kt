/*
 * Holds one address given at construction and asks the view model to select it. Each invocation
 * selects that same address.
 */
package com.ralrivio.taxi_ui.ridelanding

import com.ralrivio.core.model.taxi.AddressDomain

internal class SelectAddressAction(private val fragment: RideLandingFragment, private val domain: AddressDomain): Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.selectAddress(domain)
    }
}
