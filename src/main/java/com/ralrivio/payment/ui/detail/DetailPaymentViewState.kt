/*
 * Immutable state for a payment detail view; every field has a default, so
 * DetailPaymentViewState() starts not loading and not default, with PaymentMode.defaultMode and
 * null card data, and since all fields are val, changes are made through copy().
 */
package com.ralrivio.payment.ui.detail

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.payment.ui.common.CardUiData

data class DetailPaymentViewState(
    val isLoading: Boolean = false,
    val isCashOnly: Boolean = false,
    val isDefault: Boolean = false,
    val cardUiData: CardUiData? = null,
    val paymentMode: PaymentMode = PaymentMode.defaultMode,
    val paymentType: String? = null,
    val shouldUseAccountSecurityFeature: Boolean = false,
    val isDisableDefaultCorporateBilling: Boolean = false,
    val isDisableDefaultCabcharge: Boolean = false
)
