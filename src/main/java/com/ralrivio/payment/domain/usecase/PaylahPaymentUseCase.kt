/*
 * Runs a PayLah! payment in two network steps. It first checks the express-checkout status for the
 * unit, and only when the status is "Enabled" does it place a pre-authorisation for the payload's
 * amount. Every result reaches the PaymentEventListener as either onPaymentSucceeded or
 * onPaymentFailed carrying an Outcome, with NetworkException and InvalidTokenException mapped to
 * their own Outcome kinds. Both Rx chains work in the background, deliver on the main thread
 * through performOnBackOutOnMain, and are added to the CompositeDisposable that is also handed to
 * the base class. When the status comes back Disabled or Expired, the stored PayLah! pairing prefs
 * are reset.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.rx.Scheduler
import io.reactivex.disposables.CompositeDisposable
import com.ralrivio.ngp.payment_data.repository.PayLahRepository

/**
 * Message of the Throwable sent when the pre-authorisation answers with a non-zero response code.
 * It keeps that case apart from the status-check failures, which carry user-facing sentences
 * instead.
 */
const val PAYLAH_PREAUTH_FAILED = "PAYLAH_PREAUTH_FAILED"

/**
 * authPrefs supplies the access token, verified country code and verified mobile number for both
 * requests, and deviceID is sent unchanged with each of them.
 */
class PaylahPaymentUseCase(
    private val scheduler: Scheduler,
    private val payLahRepository: PayLahRepository,
    private val authPrefs: AuthPrefs,
    private val prefs: Prefs,
    private val deviceID: String,
    private val compositeDisposable: CompositeDisposable,
) : BasePaymentUseCase<PaylahPaymentData, Outcome<String>>(
    compositeDisposable = compositeDisposable
) {
    /**
     * Second step, called only from doPayment after the status check returns "Enabled". The
     * listener receives exactly one callback from this chain.
     */
    private fun payLahPreAuthEarMarking(
        payload: PaylahPaymentData,
        paymentEventListener: PaymentEventListener<Outcome<String>>
    ) {
        // The platform and "5" arguments match the status request. Null insurance, free-insurance
        // and eligibility flags are sent as "0" rather than omitted.
        val sl =
            payLahRepository.payLahPreAuth(
                authPrefs.accessToken,
                authPrefs.verifiedCountryCode,
                authPrefs.verifiedMobileNumber,
                deviceID,
                "ANDROID",
                "5",
                payload.unitId,
                payload.preAuthAmount,
                payload.bookingRequest.refId,
                payload.bookingRequest.productId,
                payload.bookingRequest.insuranceActivated ?: "0",
                payload.bookingRequest.freeInsurance ?: "0",
                payload.bookingRequest.userEligibility ?: "0"
            )
                .performOnBackOutOnMain(scheduler)
                .subscribe({ response ->
                    if (response.responseCode == 0) {
                        // A response code of 0 counts as success, and nothing from the response
                        // body is passed to the listener.
                        paymentEventListener.onPaymentSucceeded()
                    } else {
                        // Any non-zero code fails with the fixed PAYLAH_PREAUTH_FAILED message, so
                        // the server's own message is dropped here.
                        paymentEventListener.onPaymentFailed(
                            Outcome.failure(
                                Throwable(
                                    PAYLAH_PREAUTH_FAILED
                                )
                            )
                        )
                    }
                }, { e ->
                    when (e) {
                        is NetworkException -> paymentEventListener.onPaymentFailed(
                            Outcome.networkFailure(
                                e
                            )
                        )
                        is InvalidTokenException -> paymentEventListener.onPaymentFailed(
                            Outcome.invalidToken(
                                e
                            )
                        )
                        else -> paymentEventListener.onPaymentFailed(
                            Outcome.failure(e)
                        )
                    }
                })
        // Adding the subscription to the shared container means disposing it cancels a pre-auth
        // that is still in flight.
        sl.addTo(compositeDisposable)
    }

    /**
     * Although this is a suspend function, it returns as soon as the status request is subscribed.
     * The payment result arrives later on the main thread through the listener.
     */
    override suspend fun doPayment(
        data: PaylahPaymentData,
        listener: PaymentEventListener<Outcome<String>>
    ) {
        // Step one: asks for the express-checkout setup status of data.unitId before any money is
        // held.
        payLahRepository.payLahECStatus(
            authPrefs.accessToken,
            authPrefs.verifiedCountryCode,
            authPrefs.verifiedMobileNumber,
            deviceID,
            "ANDROID",
            "5",
            data.unitId
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                if (response.responseCode == 0) {
                    // The status is matched as exact, case-sensitive strings, so any other value,
                    // including null, falls through to the generic retry message.
                    when (response.setupStatus) {
                        "Enabled" -> {
                            payLahPreAuthEarMarking(data, listener)
                        }
                        "Disabled",
                        "Expired" -> {
                            // Clears the stored unit id and the register, default and selected
                            // flags, so the app stops treating PayLah! as paired.
                            prefs.apply {
                                payLahUnitId = ""
                                payLahRegister = false
                                payLahDefault = false
                                payLahSelected = false
                            }
                            listener.onPaymentFailed(
                                Outcome.failure(
                                    Throwable("PayLah! express checkout is no longer valid. Please pair again.")
                                )
                            )
                        }
                        "Pending" -> {
                            // In the Pending state the prefs are left unchanged, because the
                            // pairing may still be completed in the PayLah! app.
                            listener.onPaymentFailed(
                                Outcome.failure(
                                    Throwable("You have a pending PayLah! express checkout setup. Please complete in PayLah! app.")
                                )
                            )
                        }
                        else -> {
                            listener.onPaymentFailed(
                                Outcome.failure(
                                    Throwable("Unable to verify PayLah! express checkout status. Please try again.")
                                )
                            )
                        }
                    }
                } else {
                    // A non-zero code on the status call passes the server's message through
                    // as-is, unlike the pre-auth failure.
                    listener.onPaymentFailed(
                        Outcome.failure(
                            Throwable(response.message)
                        )
                    )
                }
            }, { e ->
                when (e) {
                    is NetworkException -> listener.onPaymentFailed(
                        Outcome.networkFailure(
                            e
                        )
                    )
                    is InvalidTokenException -> listener.onPaymentFailed(
                        Outcome.invalidToken(
                            e
                        )
                    )
                    else -> listener.onPaymentFailed(
                        Outcome.failure(e)
                    )
                }
            })
            .addTo(compositeDisposable)
    }
}
