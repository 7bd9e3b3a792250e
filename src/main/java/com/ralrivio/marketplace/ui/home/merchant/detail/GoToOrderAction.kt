/*
 * No-argument callback that delegates to the held fragment's order navigation.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import kotlin.jvm.functions.Function0

internal class GoToOrderAction(
    private val fragment: MerchantDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.goToOrder()
    }
}
