/*
 * Runs a pre-authorisation through CabchargeRepository and reports the result to a
 * PaymentEventListener. doPayment copies fields from the booking request and the extra fare data
 * into request params. It subscribes through performOnBackOutOnMain with the injected scheduler.
 * It then turns the response code, or the error type (network, invalid refresh token, invalid
 * token, other), into a listener call. The subscription goes into the same CompositeDisposable
 * handed to the base class, so disposing that container stops a pending request.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.InvalidRefreshTokenException
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.payment.data.remote.request.PreAuthCabchargeParams
import com.ralrivio.taxi_data.model.booking.PreAuthResult

import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import io.reactivex.disposables.CompositeDisposable

class CabChargePaymentUseCase(
    private val scheduler: Scheduler,
    private val cabchargeRepository: CabchargeRepository,
    private val compositeDisposable: CompositeDisposable,
) : BasePaymentUseCase<CabChargePaymentData, Outcome<PreAuthResult>>(compositeDisposable) {

    /**
     * Returns as soon as the subscription is made, so callers must not expect the listener to have
     * been called by then; results arrive later through the subscribe callbacks.
     */
    override suspend fun doPayment(
        data: CabChargePaymentData,
        listener: PaymentEventListener<Outcome<PreAuthResult>>
    ) {
        // Null optional fields become empty strings. isTripReasonFilled is false for a null, empty
        // or whitespace-only tripReason, and true otherwise.
        val params = PreAuthCabchargeParams(
            cabChargeRegReference = data.bookingRequest.cardRegRef ?: "",
            bookingRefID = data.bookingRefID,
            pickupaddressref = data.bookingRequest.pickupAddressReference,
            pickupaddresslat = data.bookingRequest.pickupAddressLat,
            pickupaddresslng = data.bookingRequest.pickupAddressLng,
            destinaddressref = data.bookingRequest.destinationAddressReference ?: "",
            destinaddresslat = data.bookingRequest.destinationAddressLat ?: "",
            destinaddresslng = data.bookingRequest.destinationAddressLng ?: "",
            advancepickuptime = data.bookingRequest.advancePickupTime ?: "",
            faretype = data.fareType,
            jobtype = data.bookingRequest.jobType,
            vehicletypeid = data.bookingRequest.vehicleTypeId,
            isTripReasonFilled = !(data.bookingRequest.tripReason.isNullOrBlank()),
            preauthamount = data.preAuthAmount,
            paymentmode = data.bookingRequest.paymentMode
        )

        val disposable = cabchargeRepository.preAuthCabcharge(params)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                when (response.responseCode) {
                    // Success carries no data from the response; the listener only learns that it
                    // succeeded.
                    0 -> {
                        listener.onPaymentSucceeded()
                    }
                    // Code 5 goes to onPaymentFailed but is wrapped as Outcome.success holding
                    // TripReasonMandatory with the server message, which sets it apart from real
                    // errors.
                    5 -> {
                        listener.onPaymentFailed(
                            Outcome.success(
                                PreAuthResult.TripReasonMandatory(response.message)
                            )
                        )
                    }
                    else -> {
                        // Any other code, such as 3, becomes a plain failure whose Throwable
                        // message is the server's message.
                        listener.onPaymentFailed(
                            Outcome.failure(Throwable(response.message))
                        )
                    }
                }
            },
                { error ->
                    when (error) {
                        is NetworkException -> listener.onPaymentFailed(
                            Outcome.networkFailure(
                                error
                            )
                        )
                        is InvalidRefreshTokenException -> listener.onPaymentFailed(
                            Outcome.invalidRefreshToken(
                                error
                            )
                        )
                        is InvalidTokenException -> listener.onPaymentFailed(
                            Outcome.invalidToken(
                                error
                            )
                        )
                        else -> listener.onPaymentFailed(Outcome.failure(error))
                    }
                })
        // Without this, disposing the shared container would not cancel the request, and listener
        // callbacks could still fire afterwards.
        disposable.addTo(compositeDisposable)
    }
}
