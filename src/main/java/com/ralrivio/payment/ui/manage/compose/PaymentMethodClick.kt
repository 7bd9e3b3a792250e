/*
 * Binds one payment method, possibly null, to a selection callback, so that a click forwards
 * exactly that method.
 */
package com.ralrivio.payment.ui.manage.compose

import com.ralrivio.payment.domain.model.PaymentMethodDomain

internal class PaymentMethodClick(
    private val onSelect: (PaymentMethodDomain?) -> Unit,
    private val method: PaymentMethodDomain?,
) {

    fun onClick() {
        onSelect(method)
    }
}
