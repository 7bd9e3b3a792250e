package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.BookingCancelledCause
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation

/**
 * One-shot UI events of the advance trip details screen.
 */
sealed class AdvanceTripDetailsEvent {

    /** Status changes of the advance booking. */
    sealed class AdvanceBookingStatusEvent : AdvanceTripDetailsEvent() {
        /** Booking was cancelled, with the [cause]. */
        data class Cancelled(val cause: BookingCancelledCause) : AdvanceBookingStatusEvent()

        data object Completed : AdvanceBookingStatusEvent()

        data object Nta : AdvanceBookingStatusEvent()

        data object OnCall : AdvanceBookingStatusEvent()
    }

    /** Events of the legacy advance-booking cancel flow. */
    sealed class LegacyCancelBookingEvent : AdvanceTripDetailsEvent() {
        data object ConfirmCancel : LegacyCancelBookingEvent()

        data object PromoReturnSuccess : LegacyCancelBookingEvent()

        data object StartCancelFlow : LegacyCancelBookingEvent()
    }

    /** Outcomes of the AJ cancel flow. */
    sealed class AjCancellationEvent : AdvanceTripDetailsEvent() {
        /** Cancel succeeded; carries the [cancellation] and the promo outcome. */
        data class Success(
            val cancellation: BookingCancellation,
            val promoOutcome: Outcome<String> = Outcome.success(""),
        ) : AjCancellationEvent()

        /**
         * Kept apart from the generic Error, so a when over AjCancellationEvent sees cancel
         * failures without matching unrelated errors.
         */
        data class Failure(val throwable: Throwable) : AjCancellationEvent()
    }

    /** Generic error. */
    data class Error(val throwable: Throwable) : AdvanceTripDetailsEvent()

    /**
     * Report-driver flow outcomes.
     */
    sealed class ReportEvent : AdvanceTripDetailsEvent() {
        /**
         * Nullable in every subtype and null by default, so handlers must cope with a report event
         * that carries no job number.
         */
        abstract val jobNo: String?

        data class NavigateToFeedback(override val jobNo: String? = null) : ReportEvent()

        /** Driver was already reported. */
        data class AlreadySubmitted(override val jobNo: String? = null) : ReportEvent()
    }

    /**
     * Outcomes of the pre-cancellation stage.
     */
    sealed class PreCancelEvent : AdvanceTripDetailsEvent() {
        /**
         * Built without arguments, this carries a default PreCancellation, so receiving Success
         * alone does not show the info was filled in.
         */
        data class Success(val info: PreCancellation = PreCancellation()) : PreCancelEvent()

        data object Failure : PreCancelEvent()
    }

    data object RedispatchJobDetected : AdvanceTripDetailsEvent()

    /**
     * Outcomes of the preauth stage.
     */
    sealed class PreauthEvent : AdvanceTripDetailsEvent() {
        data object DeclinedWithPromo : PreauthEvent()

        data object AwaitingUpdate : PreauthEvent()

        data object UpdateFailed : PreauthEvent()

        /**
         * Defaults to false, so only an explicit true marks a promo as applied.
         */
        data class DefaultedToOnboard(val isPromoApplied: Boolean = false) : PreauthEvent()
    }
}
