package com.ralrivio.payment.ui.choose

import com.ralrivio.core.model.taxi.payment.PaymentDomain

/**
 * State of the choose-payment screen: the listed payment methods (null before the first load),
 * the loading and progress flags, the step shown, whether the default changed since the last
 * load, whether saved methods may be picked, and the last load error.
 */
data class PaymentViewState(
    val isLoading: Boolean = false,
    val step: Int = 0,
    val showProgress: Boolean = false,
    val payments: List<PaymentDomain>? = null,
    val hasDefault: Boolean = false,
    val allowSavedMethods: Boolean = true,
    val error: Throwable? = null,
)
