/*
 * Decides whether the payment on an active booking may be changed and starts the NOF fund check
 * for the chosen payment. init must run first: it stores the booking id, pair request and
 * insurance entity that the other methods read. It then refreshes the booking details through Rx,
 * bridges that result into a coroutine with suspendCoroutine, and classifies it into a
 * PaymentStatus. Only the Change status loads cabcharges and trips; every other status posts a
 * dialog state, and NOF check outcomes are posted to nofFundState.
 */
package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.di.getDeviceUniqueId
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.payment.data.remote.response.nof.CheckNOFFundResponse
import com.ralrivio.taxi_data.api.request.PairStreetHailRequest
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.mapper.BookingDetailsMapper
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Every Rx subscription made here is added to disposables.
 */
class ActiveBookingChangePaymentViewModel(
    pairStreetHailHandler: StreetHailHandler,
    private val bookingController: BookingController,
) : BaseMapPairStreetHailViewModel(pairStreetHailHandler) {

    /**
     * Only responseCode 0 is mapped to a BookingDetailsEntity. Any other code throws with the
     * server message, so subscribers receive it on their error path rather than as a value.
     */
    private fun fetchRefreshedBookingDetails(bookingId: String) =
        bookingRepository.getBookingDetails(bookingId)
            .map { response ->
                if (response.responseCode == 0)
                    BookingDetailsMapper.map(response)
                else
                    throw Throwable(response.message)
            }

    /**
     * The fields are assigned before launching because the coroutine and the NOF checks read
     * bookingId and insuranceEntity.
     */
    fun init(
        bookingId: String,
        bookingStatus: String,
        insuranceEntity: InsuranceEntity?,
        pairStreetHailRequest: PairStreetHailRequest
    ) {
        this.bookingId = bookingId
        this.pairStreetHailRequest = pairStreetHailRequest
        this.insuranceEntity = insuranceEntity

        viewModelScope.launch(exception) {
            // A failed refresh arrives as Result.failure, and getOrThrow rethrows it into the
            // exception handler given to launch, so no branch below runs.
            val status = getPaymentStatusForDisplay().getOrThrow()

            when (status) {
                PaymentStatus.Change -> {
                    // The await suspends until cabcharges are loaded, so the list is posted before
                    // fetchTrips is called.
                    val cabcharges = async { cabchargeRepository.getCabcharges() }
                    cabchargeLiveData.postValue(cabcharges.await())
                    fetchTrips(bookingStatus)
                }
                // The dialog branches only post a result state; neither cabcharges nor trips are
                // fetched for them.
                PaymentStatus.ZigPoint -> {
                    resultLiveData.postValue(ResourceState.showDialogChangePaymentZIG())
                }
                PaymentStatus.NotChange -> {
                    resultLiveData.postValue(ResourceState.showDialogNotAllowChangePayment())
                }
                PaymentStatus.Promo -> {
                    resultLiveData.postValue(ResourceState.showDialogChangePaymentPromo())
                }
            }
        }
    }

    // Checks the NOF fund for the request's own reference id
    private fun launchNOFFundCheck(pairStreetHailRequest: PairStreetHailRequest, paymentReference: String) {
        viewModelScope.launch {
            // A null insuranceEntity sends "0" for all three insurance flags. Code 0 continues
            // through onNOFFundChecked, 2 posts a warning, 5 hands hostRC and info to
            // handleHostResponse, and any other code or a thrown error posts an error state.
            nofRepository.checkNOFFund(
                userProfile.accessToken,
                userProfile.verifiedCountryCode,
                userProfile.verifiedMobileNumber,
                getDeviceUniqueId(context),
                "ANDROID",
                pairStreetHailRequest.paymentMode,
                NOFContext.getInstance().muid,
                pairStreetHailRequest.referenceId,
                bookingId,
                paymentReference,
                insuranceEntity?.insuranceEnabled ?: "0",
                insuranceEntity?.freeInsurance ?: "0",
                insuranceEntity?.userEligiblity ?: "0"
            )
                .performOnBackOutOnMain(schedulerProvider)
                .subscribe(
                    { response: CheckNOFFundResponse ->
                        when (response.responseCode) {
                            0 -> onNOFFundChecked()
                            2 -> nofFundState.postValue(NOFFundState.warning(response.message))
                            5 -> handleHostResponse(bookingId, response.hostRC, response.info)
                            else -> nofFundState.postValue(NOFFundState.error(response.message))
                        }
                    },
                    { e: Throwable ->
                        nofFundState.postValue(NOFFundState.error(e.localizedMessage))
                    }
                )
                .addTo(disposables)
        }
    }

    // Checks the NOF fund for a reference id given by the caller
    private fun launchNOFFundCheck(
        pairStreetHailRequest: PairStreetHailRequest,
        referenceId: String,
        paymentReference: String
    ) {
        viewModelScope.launch {
            // Matches the two-argument overload in arguments and response handling, except that
            // referenceId comes from the caller instead of pairStreetHailRequest.
            nofRepository.checkNOFFund(
                userProfile.accessToken,
                userProfile.verifiedCountryCode,
                userProfile.verifiedMobileNumber,
                getDeviceUniqueId(context),
                "ANDROID",
                pairStreetHailRequest.paymentMode,
                NOFContext.getInstance().muid,
                referenceId,
                bookingId,
                paymentReference,
                insuranceEntity?.insuranceEnabled ?: "0",
                insuranceEntity?.freeInsurance ?: "0",
                insuranceEntity?.userEligiblity ?: "0"
            )
                .performOnBackOutOnMain(schedulerProvider)
                .subscribe(
                    { response: CheckNOFFundResponse ->
                        when (response.responseCode) {
                            0 -> onNOFFundChecked()
                            2 -> nofFundState.postValue(NOFFundState.warning(response.message))
                            5 -> handleHostResponse(bookingId, response.hostRC, response.info)
                            else -> nofFundState.postValue(NOFFundState.error(response.message))
                        }
                    },
                    { e: Throwable ->
                        nofFundState.postValue(NOFFundState.error(e.localizedMessage))
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Suspends until exactly one of the two callbacks resumes the continuation, so a fetch failure
     * is returned as a value rather than thrown here.
     */
    private suspend fun getPaymentStatusForDisplay(): Result<PaymentStatus> =
        suspendCoroutine<Result<PaymentStatus>> { continuation ->
            fetchRefreshedBookingDetails(bookingId)
                .subscribe(PaymentStatusResolver(continuation), PaymentStatusErrorResumer(continuation))
                .addTo(disposables)
        }

    /**
     * Rewards count as absent when cabRewardsAmount is null, non-numeric or equal to 0.0.
     */
    private class PaymentStatusResolver(
        private val continuation: Continuation<Result<PaymentStatus>>
    ) : (BookingDetailsEntity) -> Unit {
        override fun invoke(value: BookingDetailsEntity) {
            when {
                // Branch order matters. For example, no promo with rewards "0.00" gives Change,
                // and promo "X" with rewards "5" gives NotChange. Promo "X" with null rewards
                // skips the second branch and gives Promo, while an empty promo with rewards "3.5"
                // falls to ZigPoint.
                value.promoCode.isNullOrEmpty() && value.cabRewardsAmount?.toDoubleOrNull()
                    .run { this == null || this == 0.0 } -> continuation.resume(Result.success(PaymentStatus.Change))
                !value.promoCode.isNullOrEmpty() && value.cabRewardsAmount?.toDoubleOrNull()
                    .run { this != null && this != 0.0 } ->
                    continuation.resume(Result.success(PaymentStatus.NotChange))
                !value.promoCode.isNullOrEmpty() -> continuation.resume(Result.success(PaymentStatus.Promo))
                else -> continuation.resume(Result.success(PaymentStatus.ZigPoint))
            }
        }
    }

    private class PaymentStatusErrorResumer(
        private val continuation: Continuation<Result<PaymentStatus>>
    ) : (Throwable) -> Unit {
        /**
         * The error is wrapped rather than passed to resumeWithException, so init decides how to
         * surface it through getOrThrow.
         */
        override fun invoke(value: Throwable) {
            continuation.resume(Result.failure(value))
        }
    }
}
