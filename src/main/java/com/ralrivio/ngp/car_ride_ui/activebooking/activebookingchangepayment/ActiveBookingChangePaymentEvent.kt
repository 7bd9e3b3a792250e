/*
 * Defines the events for changing payment on an active booking; its one event carries Google Pay
 * request parameters as a GooglePayParamProvider.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.ngp.car_ride_ui.streethail.StreetHailBaseEvent
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase

sealed interface ActiveBookingChangePaymentEvent : StreetHailBaseEvent {

    data class TriggerGooglePayPayment(
        override val param: RequestGooglePayUseCase.Params
    ) : ActiveBookingChangePaymentEvent, StreetHailBaseEvent.GooglePayParamProvider
}
