/*
 * Runs a card-on-file payment in stages. doPayment asks the repository for the fund details of the
 * booking. The first checkNOFFund then pads the returned fare in cents to twelve digits, gets a
 * cryptogram from LocalApi and sends both to checkNofFund. Response code 0 reports success to the
 * listener. Code 5 passes the host code and info back through LocalApi and repeats the check under
 * a new booking reference. Any other code or any error reports failure code 4. Rx subscriptions go
 * into the shared CompositeDisposable, and coroutines run under a SupervisorJob that onClear
 * cancels.
 */
package com.ralrivio.payment.domain.usecase

import android.content.Context
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.payment.domain.PaymentOutcome
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.repository.search.SearchingDataContract
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.LocalApi
import unnamed.Logger
import unnamed.NetOnFileRepository

/**
 * The class owns the padded fare in formatCents and the job scope. The listener passed to
 * doPayment is the only way results reach the caller.
 */
class NetsPaymentUseCase(
    private val scheduler: Scheduler,
    private val netOnFileRepositoryImpl: NetOnFileRepository,
    private val authPrefs: AuthPrefs,
    private val repository: SearchingDataContract.Repository,
    private val deviceID: String,
    private val context: Context,
    private val compositeDisposable: CompositeDisposable,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BasePaymentUseCase<NetsPaymentData, PaymentOutcome>(compositeDisposable), CoroutineScope by CoroutineScope(coroutineDispatcher) {

    // Create a supervisor job so that when we cancel this scope, all the children coroutine will be canceled too
    private val job = SupervisorJob()
    /**
     * This override replaces the context of the delegated scope, so every launch below runs under
     * job on coroutineDispatcher (IO by default). That is why cancelling job in onClear reaches
     * those coroutines.
     */
    override val coroutineContext: CoroutineContext get() = job + coroutineDispatcher
    /**
     * Both checkNOFFund overloads overwrite this field, and the LocalApi callbacks read it when
     * they fire rather than capturing a local copy.
     */
    private var formatCents = ""

    /**
     * The base class clean-up runs first, then job is cancelled, which stops coroutines that have
     * not finished yet.
     */
    override fun onClear() {
        super.onClear()
        // Cancel the job, which cancels all of our coroutines
        job.cancel()
    }

    /**
     * The call returns as soon as the subscription is made, and the outcome arrives later through
     * the listener. The request carries the stored auth values, device id, platform, payment mode,
     * the muid from the NOFContext singleton, refId, fare type and pre-auth amount. The three
     * booking flags are sent as "0" when they are null.
     */
    override suspend fun doPayment(
        data: NetsPaymentData,
        listener: PaymentEventListener<PaymentOutcome>
    ) {
        Logger.facade.info("Get Nof fund Type : " + data.fareType + " fareAmt : " + data.preAuthAmount)
        netOnFileRepositoryImpl.getNofFund(
            authPrefs.accessToken,
            authPrefs.verifiedCountryCode,
            authPrefs.verifiedMobileNumber,
            deviceID,
            "ANDROID",
            data.bookingRequest.paymentMode,
            NOFContext.getInstance().muid,
            data.bookingRequest.refId,
            data.fareType,
            data.preAuthAmount,
            data.bookingRequest.insuranceActivated ?: "0",
            data.bookingRequest.freeInsurance ?: "0",
            data.bookingRequest.userEligibility ?: "0"
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { getNofFundResponse ->
                    when (getNofFundResponse.responseCode) {
                        // Only code 0 continues, carrying the server's fareInCents string into the
                        // cryptogram step. Any other code fails with the server message as the
                        // Throwable text.
                        0 -> {
                            checkNOFFund(
                                data.mobileNumber, data.bookingRequest,
                                getNofFundResponse.fareInCents, listener
                            )
                        }
                        else -> listener.onPaymentFailed(
                            PaymentOutcome.Failure(
                                4,
                                Throwable(getNofFundResponse.message)
                            )
                        )
                    }
                },
                {
                    // Stream errors, such as a network failure, use the same failure code 4 as a
                    // rejected response, so the listener cannot tell them apart by code.
                    listener.onPaymentFailed(
                        PaymentOutcome.Failure(
                            4,
                            it
                        )
                    )
                }
            ).addTo(compositeDisposable)
    }

    private fun checkNOFFund(
        mobileNumber: String,
        bookingRequest: BookingRequest,
        fareInCents: String,
        paymentEventListener: PaymentEventListener<PaymentOutcome>
    ) {
        // The padding takes twelve minus the fare's length zeros, so "1250" gives substring(0, 8)
        // plus "1250", which is "000000001250". An empty fare becomes twelve zeros. A fare longer
        // than twelve characters makes the end index negative, and substring throws
        // StringIndexOutOfBoundsException.
        Logger.facade.debug("fareInCents in checkNofFund : $fareInCents")
        // Left-pad the fare to 12 digits
        formatCents = "000000000000".substring(
            0,
            12 - fareInCents.length
        ) + fareInCents
        Logger.facade.debug("converted fareInCents in checkNofFund : $formatCents")
        // A fresh LocalApi is created for each request. The msg delivered to success is the
        // cryptogram string that is forwarded to checkNofFund.
        LocalApi(context).requestCryptogram(formatCents, object : LocalApi.Callback {
            override fun success(msg: String) {
                Logger.facade.info("++++++++ message Crytogram received and Format Cents : $formatCents")
                // The repository call is made inside a coroutine on this scope, and its Rx
                // subscription is still registered in compositeDisposable.
                launch {
                    // This first check uses the booking's own refId, while every follow-up check
                    // uses a newly generated reference.
                    netOnFileRepositoryImpl.checkNofFund(
                        authPrefs.accessToken,
                        authPrefs.verifiedCountryCode,
                        authPrefs.verifiedMobileNumber,
                        deviceID,
                        "ANDROID",
                        bookingRequest.paymentMode,
                        NOFContext.getInstance().muid,
                        bookingRequest.refId,
                        formatCents,
                        msg,
                        bookingRequest.insuranceActivated ?: "0",
                        bookingRequest.freeInsurance ?: "0",
                        bookingRequest.userEligibility ?: "0"
                    )
                        .performOnBackOutOnMain(scheduler)
                        .subscribe(
                            { checkNOFFundResponse ->
                                when (checkNOFFundResponse.responseCode) {
                                    0 -> paymentEventListener.onPaymentSucceeded()
                                    // The already padded formatCents is passed as fareInCents.
                                    // Padding a twelve-character string again uses substring(0,
                                    // 0), so the value stays the same.
                                    5 -> checkNOFFund(
                                        mobileNumber = mobileNumber,
                                        bookingRequest = bookingRequest,
                                        formatCents,
                                        checkNOFFundResponse.hostRC,
                                        checkNOFFundResponse.info,
                                        paymentEventListener
                                    )
                                    else ->
                                        paymentEventListener.onPaymentFailed(
                                            PaymentOutcome.Failure(
                                                4,
                                                Throwable(checkNOFFundResponse.message)
                                            )
                                        )
                                }
                            },
                            {
                                // This callback receives errors of the check stream, not
                                // cryptogram failures, which arrive in fail below.
                                paymentEventListener.onPaymentFailed(
                                    PaymentOutcome.Failure(
                                        4,
                                        it
                                    )
                                )
                            }
                        )
                        .addTo(compositeDisposable)
                }
            }

            // A cryptogram failure ends the flow before any check request is sent, with the
            // LocalApi error text as the message.
            override fun fail(error: String) {
                Logger.facade.info("++++++++ message : $error")
                paymentEventListener.onPaymentFailed(
                    PaymentOutcome.Failure(
                        4,
                        Throwable(error)
                    )
                )
            }
        })
    }

    /**
     * This overload handles code 5. The host's hostRC and info arrive as responseCode and
     * txnCryptogram, and both go into requestCryptogramWithResponse with the padded amount.
     */
    private fun checkNOFFund(
        mobileNumber: String,
        bookingRequest: BookingRequest,
        fareInCents: String,
        responseCode: String,
        txnCryptogram: String,
        paymentEventListener: PaymentEventListener<PaymentOutcome>
    ) {
        // This is a no-op for the twelve-character value passed in from the code 5 branch.
        formatCents = "000000000000".substring(
            0,
            12 - fareInCents.length
        ) + fareInCents
        LocalApi(context).requestCryptogramWithResponse(
            formatCents,
            responseCode,
            txnCryptogram,
            object : LocalApi.Callback {
                override fun success(msg: String) {
                    Logger.facade.info("++++++++ message Crytogram received and Format Cents : $formatCents")
                    // A new reference is generated from mobileNumber on every follow-up round,
                    // before the coroutine is launched.
                    val referenceID = repository.generateBookingRefId(mobileNumber)

                    launch {
                        netOnFileRepositoryImpl.checkNofFund(
                            authPrefs.accessToken,
                            authPrefs.verifiedCountryCode,
                            authPrefs.verifiedMobileNumber,
                            deviceID,
                            "ANDROID",
                            bookingRequest.paymentMode,
                            NOFContext.getInstance().muid,
                            referenceID,
                            formatCents,
                            msg,
                            bookingRequest.insuranceActivated ?: "0",
                            bookingRequest.freeInsurance ?: "0",
                            bookingRequest.userEligibility ?: "0"
                        )
                            .performOnBackOutOnMain(scheduler)
                            .subscribe(
                                { checkNOFFundResponse ->
                                    when (checkNOFFundResponse.responseCode) {
                                        0 -> paymentEventListener.onPaymentSucceeded()
                                        // Code 5 calls this same overload again with the latest
                                        // hostRC and info. The shown code sets no limit on rounds,
                                        // so the loop goes on until some other code or an error
                                        // arrives.
                                        5 -> checkNOFFund(
                                            mobileNumber = mobileNumber,
                                            bookingRequest = bookingRequest,
                                            formatCents,
                                            checkNOFFundResponse.hostRC,
                                            checkNOFFundResponse.info,
                                            paymentEventListener
                                        )
                                        else -> paymentEventListener.onPaymentFailed(
                                            PaymentOutcome.Failure(
                                                4,
                                                Throwable(checkNOFFundResponse.message)
                                            )
                                        )
                                    }
                                },
                                {
                                    // As in the first overload, stream errors end the whole flow
                                    // with failure code 4.
                                    paymentEventListener.onPaymentFailed(
                                        PaymentOutcome.Failure(
                                            4,
                                            it
                                        )
                                    )
                                }
                            )
                            .addTo(compositeDisposable)
                    }
                }

                // A failed follow-up cryptogram ends the flow even after earlier rounds succeeded.
                override fun fail(error: String) {
                    Logger.facade.info("++++++++ message : $error")
                    paymentEventListener.onPaymentFailed(
                        PaymentOutcome.Failure(
                            4,
                            Throwable(error)
                        )
                    )
                }
            }
        )
    }
}
