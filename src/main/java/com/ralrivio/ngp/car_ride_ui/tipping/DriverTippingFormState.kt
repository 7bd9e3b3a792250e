/*
 * Immutable snapshot of the driver tipping form, whose tip button is enabled only when there is no
 * custom tip error and the total tip is positive.
 */
package com.ralrivio.ngp.car_ride_ui.tipping

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.ui.UiText

data class DriverTippingFormState(
    val isTippingEnabled: Boolean = false,
    val tippedAmount: String? = null,
    val presetTipAmounts: List<PresetTipAmount> = emptyList(),
    val selectedPresetTipAmount: PresetTipAmount? = null,
    val minAmount: Double = 0.0,
    val maxAmount: Double = 0.0,
    val currency: String = "",
    val currencySymbol: String = "",
    val customTipAmount: String = "",
    val customTipError: UiText? = null,
    val selectedPayment: PaymentDomain? = null,
    val totalTipAmount : Double? = null
) {
    /**
     * For example, a totalTipAmount of 5.0 with no customTipError enables the button, while 0.0 or
     * any error disables it.
     */
    fun isTipButtonEnabled(): Boolean {
        return customTipError == null && totalTipAmount.orZero() > 0.0
    }
}
