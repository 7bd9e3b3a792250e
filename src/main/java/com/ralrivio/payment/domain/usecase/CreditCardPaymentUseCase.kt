/*
 * Charges a booking to a stored card: doPayment flattens the booking request and payment data into
 * one makePayment call, passes the stream through performOnBackOutOnMain with the injected
 * scheduler, and reports the result to the listener. A response with code 0 counts as success.
 * Non-zero codes and stream errors become failure Outcomes, with network and token exceptions
 * keeping their own kinds. The subscription is added to the CompositeDisposable shared with the
 * base class, so disposing that container cancels a pending payment.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.InvalidRefreshTokenException
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.rx.Scheduler

import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import io.reactivex.disposables.CompositeDisposable

class CreditCardPaymentUseCase(
    private val scheduler: Scheduler,
    private val cardOnFileRepository: CardOnFileRepository,
    private val compositeDisposable: CompositeDisposable
): BasePaymentUseCase<CreditCardPaymentData, Outcome<GenericResponse>>(compositeDisposable) {
    /**
     * Returns as soon as the subscription is made, and the result arrives later through the
     * listener.
     */
    override suspend fun doPayment(data: CreditCardPaymentData, listener: PaymentEventListener<Outcome<GenericResponse>>) {
        cardOnFileRepository.makePayment(
            data.bookingRequest.cardRegRef ?: "",
            data.bookingRefID,
            data.bookingRequest.jobType,
            data.bookingRequest.advancePickupTime,
            data.bookingRequest.pickupAddressReference,
            data.bookingRequest.pickupAddressLat,
            data.bookingRequest.pickupAddressLng,
            data.bookingRequest.destinationAddressReference,
            data.bookingRequest.destinationAddressLat,
            data.bookingRequest.destinationAddressLng,
            data.bookingRequest.vehicleTypeId.toString(),
            data.fareType,
            // "true"/"false" depending on whether a trip reason was entered, "0" when absent
            data.bookingRequest.tripReason?.isNotEmpty()?.toString() ?: "0",
            data.preAuthAmount?.toDoubleOrNull(),
            data.bookingRequest.paymentMode,
            data.bookingRequest.insuranceActivated?.toInt() ?: 0,
            data.bookingRequest.freeInsurance?.toInt() ?: 0,
            data.bookingRequest.userEligibility?.toInt() ?: 0
        ).performOnBackOutOnMain(scheduler).subscribe({
            // Only code 0 succeeds; any other code, such as 1, fails with the response message
            // wrapped in a plain Throwable.
            if (it.responseCode == 0) {
                listener.onPaymentSucceeded()
            } else {
                listener.onPaymentFailed(Outcome.failure(Throwable(it.message)))
            }
        }, {
            // Branches are tried top to bottom and the first matching type picks the Outcome kind;
            // anything unmatched becomes a generic failure.
            when (it) {
                is NetworkException ->
                    listener.onPaymentFailed(Outcome.networkFailure(it))
                is InvalidRefreshTokenException ->
                    listener.onPaymentFailed(Outcome.invalidRefreshToken(it))
                is InvalidTokenException ->
                    listener.onPaymentFailed(Outcome.invalidToken(it))
                else ->
                    listener.onPaymentFailed(Outcome.failure(it))
            }
        }).addTo(compositeDisposable)
    }

}
