/*
 * Maps each CheckOutState update to onCheckOutChanged. The terms checkbox becomes the validity
 * flag, and the quotation's total amount, null without a quotation, is passed as discount.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckOutState

internal class CheckoutStateHandler(
    private val viewModel: CharterViewModel
) : (CheckOutState) -> Unit {
    override fun invoke(state: CheckOutState) {
        viewModel.onCheckOutChanged(
            purpose = state.purpose,
            remarks = state.remarks,
            isValid = state.isChecked,
            discount = state.quotation?.totalAmount,
            promoCodeStatus = state.promo
        )
    }
}
