/*
 * Declares a delegate that exposes two UiResource-wrapped Boolean states and two domain lists as
 * StateFlows, plus three functions taking no arguments.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentMethodDomain
import kotlinx.coroutines.flow.StateFlow
import com.ralrivio.marketplace.util.UiResource

interface UserSyncDelegate {
    val userStateFlow: StateFlow<UiResource<Boolean>>
    val logOutFlow: StateFlow<UiResource<Boolean>>
    val creditCardsStateFlow: StateFlow<List<CreditCardDomain>>
    val paymentMethodStateFlow: StateFlow<List<PaymentMethodDomain>>
    /**
     * These return nothing, so callers can see results only through the StateFlows above.
     */
    fun syncUser()
    fun getCreditCards()
    fun getPaymentMethods()
}
