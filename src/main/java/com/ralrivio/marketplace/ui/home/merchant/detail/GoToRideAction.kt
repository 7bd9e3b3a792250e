/*
 * No-argument callback that delegates to the held fragment's ride navigation.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import kotlin.jvm.functions.Function0

internal class GoToRideAction(
    private val fragment: MerchantDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.goToRide()
    }
}
