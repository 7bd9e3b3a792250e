/*
 * Lists every user event the rate-driver screen can send: star rating, survey category, feedback
 * text, payment picking, tip entry, section viewing, submit and back. Events that carry data hold
 * the new value, and object events mark plain signals.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.ngp.car_ride_ui.tipping.PresetTipAmount
import com.ralrivio.ngp.common_data.domain.SurveyCategory

sealed interface RateDriverUiAction {
    data class OnRateChanged(val value: Float) : RateDriverUiAction

    data class OnCategoryItemSelected(val value: SurveyCategory) : RateDriverUiAction

    data class OnFeedbackMessageChanged(val value: String) : RateDriverUiAction

    data object OnPaymentItemClicked : RateDriverUiAction

    data class OnPaymentSelected(val payment: PaymentDomain) : RateDriverUiAction

    data object OnSubmitClicked : RateDriverUiAction

    data class OnPresetTipAmountSelected(val value: PresetTipAmount) : RateDriverUiAction

    /**
     * The custom tip arrives as raw typed text and is not parsed here.
     */
    data class OnCustomTipAmountChanged(val value: String) : RateDriverUiAction

    data object OnTippingSectionViewed : RateDriverUiAction

    data object OnClearTipAmount : RateDriverUiAction

    data object OnBackClicked : RateDriverUiAction
}
