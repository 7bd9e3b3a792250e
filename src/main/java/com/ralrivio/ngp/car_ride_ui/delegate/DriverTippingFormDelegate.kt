/*
 * Contract for a driver tipping form: callers pass tip config, preset or custom amounts and the
 * payment method, and observe the resulting state through tippingFormState. validateTipAmount
 * reports whether the current selection passes.
 */
package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_ui.tipping.DriverTippingFormState
import com.ralrivio.ngp.car_ride_ui.tipping.PresetTipAmount
import com.ralrivio.ngp.common_data.domain.TipsConfigList
import kotlinx.coroutines.flow.StateFlow

interface DriverTippingFormDelegate {
    fun onCustomTipAmountChanged(value: String)

    fun onPresetTipAmountSelected(preset: PresetTipAmount)

    fun updateTippingFormState(transform: DriverTippingFormState.() -> DriverTippingFormState)

    fun updateSelectedPaymentForTipping(payment: PaymentDomain?)

    fun updateTipsConfig(tipsConfigList: TipsConfigList)

    fun validateTipAmount(): Boolean

    /**
     * Suspends while the charge runs. The Result holds the charged amount on success, or the
     * reason the tip was refused.
     */
    suspend fun submitDriverTipping(bookingRefId: String): Result<Double>
    val tippingFormState: StateFlow<DriverTippingFormState>
}
