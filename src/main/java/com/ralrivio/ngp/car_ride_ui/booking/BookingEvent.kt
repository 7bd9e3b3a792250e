/*
 * Defines a closed set of booking event types, some carrying a promo error, fare, fee or content
 * payload and others carrying nothing. Auto-applied promo events are nested under their own sealed
 * parent, split into popup variants that carry a fee and snackbar variants that carry no data.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.config.model.UiContent
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType

/**
 * Being sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class BookingEvent {
    data class PromoCodeVerifyFailed(
        val errorType: PromoInvalidType,
        val message: String,
    ) : BookingEvent()

    /**
     * The fare is nullable, so a handler must cover the case where no fare text is given.
     */
    data class TotalFareUpdated(
        val totalFare: String?,
    ) : BookingEvent()

    data class OutstandingFeeAvailable(
        val outstandingFee: OutstandingFees,
    ) : BookingEvent()

    data class ForceCashless(
        val outstandingFee: OutstandingFees,
    ) : BookingEvent()

    object PaymentMethodExpired : BookingEvent()

    data class PayOutstandingFeeSuccess(
        val remainingUnpaidFees: List<OutstandingFeeItem>,
    ) : BookingEvent()

    data object PayOutstandingFeeFailed : BookingEvent()

    object AutoOpenAdvanceBookingDialog : BookingEvent()

    data class ShowFasterMatchingConsentDialog(
        val uiContent: UiContent,
    ) : BookingEvent()

    object TriggerGooglePayPayment : BookingEvent()

    /**
     * Event to show NETS restriction dialog in UI
     */
    data object ShowNetsRestrictionDialog : BookingEvent()

    sealed class AutoApplyPromo : BookingEvent() {
        /** Popups that carry the updated fee */
        sealed class Popup : AutoApplyPromo() {
            /**
             * Every popup variant exposes newFee, so a handler can read the fee without checking
             * which variant it got; both variants default it to null.
             */
            abstract val newFee: String?

            data class PriceChanged(override val newFee: String? = null) : Popup()
            data class PromoRemoved(override val newFee: String? = null) : Popup()
        }

        /** Snackbar notices about the best promo */
        sealed class Snackbar : AutoApplyPromo() {
            /**
             * These variants hold no data; each is a single instance.
             */
            data object BestPromoApplied : Snackbar()
            data object BestPromoRemoved : Snackbar()
            data object BestPromoUpdated : Snackbar()
        }
    }
}
