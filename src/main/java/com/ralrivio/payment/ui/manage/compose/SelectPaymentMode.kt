/*
 * Selection handler for the row at index. It writes index into selectedIndex, then reports the
 * domain's paymentMode and its default flag to onPaymentSelected.
 */
package com.ralrivio.payment.ui.manage.compose

import androidx.compose.runtime.MutableState

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.model.taxi.payment.paymentMode

private class SelectPaymentMode(
    private val selectedIndex: MutableState<Int?>,
    private val index: Int,
    private val onPaymentSelected: (paymentMode: Any?, isDefault: Boolean) -> Unit,
    private val domain: PaymentDomain
) : () -> Unit {

    private fun selectPaymentMode() {
        // The state is written before the callback runs, so a callback that reads selectedIndex
        // already sees this index.
        selectedIndex.value = index
        onPaymentSelected(domain.paymentMode, domain.isDefault())
    }

    override fun invoke() {
        selectPaymentMode()
    }

}
