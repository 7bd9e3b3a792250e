/*
 * Events sent out by the street-hail screen logic: a Google Pay request carrying its parameters,
 * and two data-free payment restriction signals.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase

sealed interface StreetHailViewEvent : StreetHailBaseEvent {

    /**
     * Overrides param from GooglePayParamProvider, so the parameters can also be read through that
     * interface.
     */
    data class TriggerGooglePayPayment(
        override val param: RequestGooglePayUseCase.Params
    ) : StreetHailViewEvent, StreetHailBaseEvent.GooglePayParamProvider

    data object ShowNetsRestrictionDialog : StreetHailViewEvent

    data object CashlessPaymentRequired : StreetHailViewEvent
}
