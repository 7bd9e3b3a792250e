/*
 * Declares the outward navigation this module needs: shop front and payment choice.
 */
package com.ralrivio.on_demand_ui.navigation

import com.ralrivio.core.model.taxi.payment.PaymentDomain

interface IOnDemandNavigator {
    fun toShopFront()
    fun toChoosePayment(currentlySelectedPaymentDomain: PaymentDomain?, isCreditCardPaymentOnly: Boolean)
}
