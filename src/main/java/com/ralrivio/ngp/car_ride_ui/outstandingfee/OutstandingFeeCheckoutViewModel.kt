/*
 * Runs a screen where the user pays outstanding fees, holding everything in OutstandingFeeState
 * and reporting outcomes as one-shot events. init either loads a receipt for an already-paid
 * reference or loads checkout details for the given fee IDs. A chosen payment method is accepted
 * only if its type matches the state's paymentModeType. payOutstandingFee then pays under a newly
 * generated booking reference and fetches the receipt, which sets the screen status. Each network
 * step sets isLoading before the call and clears it afterwards.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.result.onFailure
import com.ralrivio.core.util.result.onSuccess
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCase
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePayment
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePaymentType
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeCheckoutUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeReceiptUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PayOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.isPayNeeded
import com.ralrivio.ngp.car_ride_ui.util.OutstandingFeeCheckoutStatus
import kotlinx.coroutines.launch

/**
 * Implements AppConfigDelegate by forwarding its members to the injected appConfigDelegate.
 */
class OutstandingFeeCheckoutViewModel(
    private val payOutstandingFeeUseCase: PayOutstandingFeeUseCase,
    private val getOutstandingFeeCheckoutUseCase: GetOutstandingFeeCheckoutUseCase,
    private val getOutstandingFeeReceiptUseCase: GetOutstandingFeeReceiptUseCase,
    private val profileRepository: ProfileRepository,
    private val generateBookingRefIdUseCase: NgpGenerateBookingRefIdUseCase,
    private val hasSubmittedFeedbackUseCase: HasSubmittedFeedbackUseCase,
    private val appConfigDelegate: AppConfigDelegate,
) : BaseViewModel<OutstandingFeeState, OutstandingFeeCheckoutEvent>(), AppConfigDelegate by appConfigDelegate {

    override fun initState() = OutstandingFeeState(currentScreenStatus = OutstandingFeeCheckoutStatus.CHECKOUT)

    private fun getOutstandingFeeCheckout(feeIDs: List<String>) {
        // An empty ID list emits EmptyOutstandingFee without calling the use case or showing
        // loading.
        if (feeIDs.isEmpty()) emitEvent(OutstandingFeeCheckoutEvent.EmptyOutstandingFee)
        else {
            viewModelScope.launch {
                showLoading()

                // A successful but empty result also emits EmptyOutstandingFee and leaves the
                // previous outstandingFee in state; a failure emits CheckoutError and changes no
                // state.
                getOutstandingFeeCheckoutUseCase(feeIDs).onSuccess {
                    if (it.outstandingFees.isEmpty()) {
                        emitEvent(OutstandingFeeCheckoutEvent.EmptyOutstandingFee)
                    } else {
                        updateState {
                            copy(outstandingFee = it)
                        }
                    }
                }.onFailure {
                    emitEvent(OutstandingFeeCheckoutEvent.CheckoutError)
                }

                // Runs after either branch, so loading is cleared on success and on failure alike.
                showLoading(false)
            }
        }
    }

    private fun getOutstandingFeeReceipt(refId: String) {
        viewModelScope.launch {
            showLoading()

            getOutstandingFeeReceiptUseCase(refId).onSuccess {
                updateState {
                    // Overall status is derived from the payment status shared by all fees
                    val status = when {
                        // all() is true on an empty list, so an empty receipt resolves to PENDING
                        // and sets isPaid; the EmptyOutstandingFee event below is what
                        // reports that case.
                        it.outstandingFees.all { fee -> fee.paymentStatus.isInProgress() } ->
                            OutstandingFeeCheckoutStatus.PENDING

                        // Branch order matters: the in-progress check wins first. For example, two
                        // paid fees give SUCCESS, but one paid plus one failed matches no branch
                        // and falls back to CHECKOUT.
                        it.outstandingFees.all { fee -> fee.paymentStatus.isPaid() } ->
                            OutstandingFeeCheckoutStatus.SUCCESS

                        it.outstandingFees.all { fee -> fee.paymentStatus.isFailed() } ->
                            OutstandingFeeCheckoutStatus.FAILED

                        else ->
                            OutstandingFeeCheckoutStatus.CHECKOUT
                    }

                    // The event is emitted while the new state is being built, and the empty
                    // receipt is still stored below.
                    if (it.outstandingFees.isEmpty()) {
                        emitEvent(OutstandingFeeCheckoutEvent.EmptyOutstandingFee)
                    }

                    // The selected payment is cleared, so a fresh choice is needed before any
                    // further payment.
                    copy(
                        outstandingFee = it,
                        selectedPayment = null,
                        currentScreenStatus = status,
                        isPaid = status == OutstandingFeeCheckoutStatus.SUCCESS
                                || status == OutstandingFeeCheckoutStatus.PENDING
                    )

                }
            }.onFailure {
                emitEvent(OutstandingFeeCheckoutEvent.CheckoutError)
            }

            showLoading(false)
        }
    }

    /**
     * Valid only when the type derived from the method equals the paymentModeType already held in
     * state.
     */
    private fun isValidPaymentMethod(paymentMethod: PaymentDomain) =
        OutstandingFeePaymentType.of(paymentMethod) == viewState.value.paymentModeType

    private fun showLoading(isLoading: Boolean = true) {
        updateState { copy(isLoading = isLoading) }
    }

    /**
     * Drops the previous payment result and paid flag before reloading checkout.
     */
    fun backToCheckout() {
        updateState {
            copy(
                paymentResult = OutstandingFeePayment(),
                currentScreenStatus = OutstandingFeeCheckoutStatus.CHECKOUT,
                isPaid = false
            )
        }

        // Only fees whose status still needs payment are reloaded; if none remain,
        // getOutstandingFeeCheckout emits EmptyOutstandingFee.
        val feeIds = viewState.value.outstandingFee.outstandingFees
            .filter { it.paymentStatus.isPayNeeded }
            .map { it.feeId }

        getOutstandingFeeCheckout(feeIds)
    }

    /**
     * A null job number skips the lookup and navigates to feedback with no job attached.
     */
    fun checkReportIssueSubmission(jobNo: String?) {
        if (jobNo == null) {
            emitEvent(OutstandingFeeCheckoutEvent.Report.NavigateToFeedback())
            return
        }

        viewModelScope.launch {
            showLoading()

            hasSubmittedFeedbackUseCase(jobNo).onSuccess {
                showLoading(false)

                if (it) emitEvent(OutstandingFeeCheckoutEvent.Report.AlreadySubmitted(jobNo))
                else emitEvent(OutstandingFeeCheckoutEvent.Report.NavigateToFeedback(jobNo))
            }.onFailure {
                // A failed lookup still navigates to feedback for this job, so the user can report
                // the issue.
                showLoading(false)
                emitEvent(OutstandingFeeCheckoutEvent.Report.NavigateToFeedback(jobNo))
            }
        }
    }

    fun init(feeIDs: List<String>, refId: String?, previousScreen: String, isPaid: Boolean) {

        // The isPaid flag from the caller sets isPaid until a receipt is loaded.
        updateState {
            copy(
                previousScreen = previousScreen,
                isPaid = isPaid
            )
        }

        // The receipt path needs both isPaid and a non-empty refId; otherwise checkout loads from
        // feeIDs, even when isPaid is true.
        if (isPaid && (!refId.isNullOrEmpty())) getOutstandingFeeReceipt(refId)
        else getOutstandingFeeCheckout(feeIDs)
    }

    fun payOutstandingFee() {
        viewModelScope.launch {
            // With no profile the phone number is empty; the booking reference is always "cid"
            // followed by the generated value. The reference is generated before the selection
            // check below.
            val user = profileRepository.getProfile().data as NgpUserProfile?
            val phoneNumber = user?.mobile ?: ""
            val refId = "cid${generateBookingRefIdUseCase(phoneNumber)}"

            showLoading()

            // Without a selected payment, loading is cleared and nothing is sent.
            val selectedPayment = viewState.value.selectedPayment ?: return@launch showLoading(false)

            payOutstandingFeeUseCase(
                PayOutstandingFeeUseCase.Params(
                    amount = viewState.value.outstandingFee.totalAmount.orZero(),
                    paymentMode = selectedPayment.paymentMode.code,
                    cardRegRef = selectedPayment.cardRegRef.orEmpty(),
                    bookingRef = refId,
                    outstandingFees = viewState.value.outstandingFee.outstandingFees,
                )
            ).onSuccess {
                // isPaid is set as soon as payment succeeds; the receipt fetch below then
                // recomputes it from the fee statuses.
                updateState {
                    copy(
                        paymentResult = it,
                        isPaid = true
                    )
                }

                // The receipt is requested with the same reference that was sent as bookingRef. It
                // runs in its own coroutine, which manages loading separately.
                getOutstandingFeeReceipt(refId)
            }.onFailure {
                // On failure, isPaid and paymentResult keep their previous values.
                emitEvent(OutstandingFeeCheckoutEvent.PaymentError)
            }

            showLoading(false)
        }
    }

    /**
     * An invalid choice emits InvalidPaymentSelected and keeps whatever payment was selected
     * before.
     */
    fun updateSelectedPayment(selectedPayment: PaymentDomain) {
        if (isValidPaymentMethod(selectedPayment))
            updateState { copy(selectedPayment = selectedPayment) }
        else emitEvent(OutstandingFeeCheckoutEvent.InvalidPaymentSelected)
    }
}
