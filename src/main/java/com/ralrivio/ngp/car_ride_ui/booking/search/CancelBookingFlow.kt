package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.tracking.CancelConfirmation
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCase
import com.ralrivio.ngp.promo_data.use_case.CheckPromoReturnUseCase
import kotlinx.coroutines.flow.update
import timber.log.Timber

/** Cancel booking flow (with optional cancellation + promo-return). */
internal suspend fun SearchingViewModel.cancelBookingFlow(requireToCancel: Boolean) {
    // When false, the server cancel is skipped and only the promo-return check runs.
    if (requireToCancel) {
        Timber.tag("SearchingFlow").d("Cancel Booking ${currentBookingPayload.refId}")
        cancelDisputeTracker.logOnCancelSearchingIfRequired()

        // Sends a NONE confirmation when the cancellation feature is on, otherwise null.
        val cancelBookingResult =
            cancelBookingUseCase.invoke(
                refId = currentBookingPayload.refId,
                params =
                    NgpCancelBookingUseCase.Params(
                        confirmation = if (configRepository.isCancellationFeatureEnabled()) CancelConfirmation.NONE else null
                    )
            )

        if (cancelBookingResult is Result.Success) {
            // The local booking request is deleted only after the server confirms the cancel.
            deleteLocalBookingRequestUseCase.invoke(currentBookingPayload.refId)
            Timber.d("Booking cancelled successfully")
        }

        // A failed cancel publishes the error and returns, so the promo-return check never runs.
        cancelBookingResult.exceptionOrNull()?.let { error ->
            Timber.e(error)
            _cancelBookingOutcome.update { PromoCodeReturn.Error(error) }
            return
        }
    }

    // Each promo-check result sets the cancel outcome once per call.
    when (
        val promoResult =
            checkPromoReturnUseCase.invoke(
                refId = currentBookingPayload.refId,
                promoCode = currentBookingPayload.promoCode
            )
    ) {
        CheckPromoReturnUseCase.Result.NoPromo -> {
            _cancelBookingOutcome.update { PromoCodeReturn.NoPromoCode }
        }
        is CheckPromoReturnUseCase.Result.ForfeitedOrReturn -> {
            _cancelBookingOutcome.update {
                PromoCodeReturn.Return(message = promoResult.message)
            }
        }
        is CheckPromoReturnUseCase.Result.Error -> {
            _cancelBookingOutcome.update { PromoCodeReturn.Error(promoResult.throwable) }
        }
    }
}
