/*
 * Backs a payment-method detail screen. It keeps the selected payment, publishes screen state
 * through a StateFlow and one-off outcomes through a SharedFlow, and runs removal and
 * default-toggle work in viewModelScope. applyArgs has to run first: removePayment,
 * confirmRemovePayment and setDefaultChanged call throwErrorOnUAT while selectedPayment is null.
 * removePayment sends each payment subtype to its own delete routine, and each routine reports
 * success or failure as an event. All of these routines except the NETS one wrap their work in
 * showLoading and hideLoading.
 */
package com.ralrivio.payment.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.fullstory.EventDeleteCabCharge
import com.ralrivio.analytics.fullstory.EventDeleteCard
import com.ralrivio.analytics.fullstory.EventDeleteNETS
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.utils.throwErrorOnUAT
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.ngp.payment_data.use_case.GetPayLahECStatusUseCase
import com.ralrivio.ngp.payment_data.use_case.RemoveCreditCardUseCase
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.domain.usecase.GetAvailablePaymentMethodsUseCase
import com.ralrivio.payment.domain.usecase.RemoveDefaultPaymentUseCase
import com.ralrivio.payment.domain.usecase.RemovePaymentUseCase
import com.ralrivio.payment.domain.usecase.UpdateDefaultPaymentUseCase
import com.ralrivio.payment.ui.common.toCardUiData
import com.ralrivio.payment.ui.manage.PayLahECStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Delegation makes isDisableDefaultCorporateBilling and shouldUseAccountSecurityFeature() resolve
 * through the two injected delegates. That is why the private checks below can call them
 * unqualified.
 */
class DetailPaymentViewModel(
    private val updateDefaultPaymentUseCase: UpdateDefaultPaymentUseCase,
    private val removeDefaultPaymentUseCase: RemoveDefaultPaymentUseCase,
    private val removePaymentUseCase: RemovePaymentUseCase,
    private val ngpRemoveCreditCardUseCase: RemoveCreditCardUseCase,
    private val getAvailablePaymentMethodsUseCase: GetAvailablePaymentMethodsUseCase,
    private val cabchargeRepository: CabchargeRepository,
    private val prefs: Prefs,
    private val appConfigDelegate: AppConfigDelegate,
    private val getPaylahECStatusUseCase: GetPayLahECStatusUseCase,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
) : ViewModel(), AppConfigDelegate by appConfigDelegate, DeviceVerificationDelegate by deviceVerificationDelegate {

    /**
     * Only isLoading is set here. Every other field keeps its DetailPaymentViewState default until
     * init and applyArgs fill it in.
     */
    private val mutableViewState = MutableStateFlow(DetailPaymentViewState(isLoading = false))
    val viewState = mutableViewState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing is collecting is lost. The single extra slot
     * with DROP_OLDEST means emitters never suspend, so if two events arrive before the collector
     * reads, only the newer one is kept.
     */
    private val mutableEventFlow = MutableSharedFlow<DetailPaymentEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val event = mutableEventFlow.asSharedFlow()

    /**
     * Only applyArgs assigns this, so it stays null until the screen passes its arguments.
     */
    private var selectedPayment: PaymentDomain? = null

    init {
        viewModelScope.launch {
            // Only the first emission is used. A missing list counts as zero, so a failed or
            // absent result marks the screen cash-only. For example, 1 method gives isCashOnly
            // true and 2 methods give false.
            val result = getAvailablePaymentMethodsUseCase.invoke().first()
            mutableViewState.update { old ->
                old.copy(
                    isCashOnly = result?.data?.paymentMethods?.size.orZero() <= 1,
                    isDisableDefaultCabcharge = appConfigDelegate.isDisableDefaultCabcharge,
                )
            }
        }
    }

    /**
     * Replaces the selected payment and rebuilds the card fields from it. It then starts two
     * asynchronous checks whose results reach the state after this method returns.
     */
    fun applyArgs(args: DetailPaymentArgs) {
        selectedPayment = args.paymentDomain
        mutableViewState.update { old ->
            val domain = args.paymentDomain
            // Only credit cards carry a card type; other payments keep the current one
            val state = if (domain is CreditCardDomain) old.copy(paymentType = domain.cardType) else old
            // These three fields are overwritten for every payment type, unlike paymentType just
            // above.
            state.copy(
                isDefault = domain.isDefault(),
                cardUiData = domain.toCardUiData(),
                paymentMode = domain.paymentMode,
            )
        }
        checkZigBizDefaultAvailable()
        checkAccountSecurityStatus()
    }

    private fun checkAccountSecurityStatus() {
        viewModelScope.launch {
            mutableViewState.update { old ->
                old.copy(
                    shouldUseAccountSecurityFeature = shouldUseAccountSecurityFeature(),
                )
            }
        }
    }

    private fun checkZigBizDefaultAvailable() {
        viewModelScope.launch {
            // Default corporate billing is disabled if either source says so. For example, config
            // false with the security feature on still gives true.
            val isDisabled = isDisableDefaultCorporateBilling || shouldUseAccountSecurityFeature()
            mutableViewState.update { old ->
                old.copy(
                    isDisableDefaultCorporateBilling = isDisabled,
                )
            }
        }
    }

    /**
     * The when has no else branch. A subtype not listed here, such as ZigBizDomain, falls through
     * and nothing is removed or emitted.
     */
    fun removePayment() {
        viewModelScope.launch {
            selectedPayment?.let { domain ->
                when (domain) {
                    is PayLahDomain -> {
                        verifyPayLahRemoved(domain)
                    }
                    is CabchargeDomain -> {
                        deleteCabcharge(domain)
                    }
                    is CreditCardDomain -> {
                        deleteCreditCard(domain)
                    }
                    is NetsDomain -> {
                        deleteNets()
                    }
                }
            } ?: throwErrorOnUAT()
        }
    }

    /**
     * Unlike the other delete routines, this one does not toggle the loading flag.
     */
    private fun deleteNets() {
        viewModelScope.launch {
            val result = removePaymentUseCase.invoke(PaymentMode.Nets, true)
            if (result is Result.Success) {
                // The stored MUID is cleared before the success event goes out, so any screen
                // reacting to the event already sees the cleared value.
                prefs.setMUID("")
                mutableEventFlow.tryEmit(DetailPaymentEvent.RemovePaymentSuccess(EventDeleteNETS))
            }
            result.exceptionOrNull()?.let {
                mutableEventFlow.tryEmit(DetailPaymentEvent.RemovePaymentFailed(it))
            }
        }
    }

    private fun verifyPayLahRemoved(payLahDomain: PayLahDomain) {
        viewModelScope.launch {
            showLoading()

            val statusResult = getPaylahECStatusUseCase
                .invoke(GetPayLahECStatusUseCase.Params(payLahDomain.unitId))
            // Removal happens only if the status call succeeds and the setup status is not
            // ENABLED. If it is still ENABLED, no event is emitted and the UI only sees the
            // loading flag switch on and off.
            if (statusResult is Result.Success && statusResult.data.setupStatus != PayLahECStatus.ENABLED.status) {
                val result = removePaymentUseCase.invoke(PaymentMode.PayLah, true)
                if (result is Result.Success) {
                    mutableEventFlow.tryEmit(DetailPaymentEvent.RemovePayLahPaymentSuccess)
                }
                result.exceptionOrNull()?.let {
                    mutableEventFlow.tryEmit(DetailPaymentEvent.RemovePaymentFailed(it))
                }
            }
            // A failed status lookup is only logged and never reaches the UI as an event.
            statusResult.exceptionOrNull()?.let {
                Timber.d("Failed to get PayLah EC status: $it")
            }

            hideLoading()
        }
    }

    private fun deleteCabcharge(cabchargeDomain: CabchargeDomain) {
        viewModelScope.launch {
            showLoading()
            // The repository reports failure in two ways, a false return or a thrown exception.
            // Both become RemovePaymentFailed, and finally clears the loading flag on every path.
            try {
                val isSuccess = cabchargeRepository.deleteCabcharge(cabchargeDomain)
                if (isSuccess) {
                    mutableEventFlow.tryEmit(DetailPaymentEvent.RemovePaymentSuccess(EventDeleteCabCharge))
                } else {
                    mutableEventFlow.tryEmit(
                        DetailPaymentEvent.RemovePaymentFailed(
                            Exception("Error occurs when deleting Cabcharge card"),
                        ),
                    )
                }
            } catch (e: Exception) {
                mutableEventFlow.tryEmit(DetailPaymentEvent.RemovePaymentFailed(e))
            } finally {
                hideLoading()
            }
        }
    }

    private fun deleteCreditCard(creditCardDomain: CreditCardDomain) {
        viewModelScope.launch {
            showLoading()
            // The card is removed remotely by cardRegRef first. The local copy is removed only
            // after the remote call succeeds.
            val result = ngpRemoveCreditCardUseCase.invoke(creditCardDomain.cardRegRef)
            if (result is Result.Success) {
                // A local removal failure is only logged, so the success event below is still
                // emitted.
                deleteCreditCardLocally(creditCardDomain)
                mutableEventFlow.tryEmit(DetailPaymentEvent.RemovePaymentSuccess(EventDeleteCard))
                hideLoading()
            } else {
                hideLoading()
                // A non-success result carrying no exception emits nothing. Only the loading flag
                // is cleared.
                result.exceptionOrNull()?.let {
                    Timber.e(it)
                    mutableEventFlow.tryEmit(DetailPaymentEvent.RemovePaymentFailed(it))
                }
            }
        }
    }

    /**
     * Takes the general PaymentDomain and logs the outcome without reporting it to the UI.
     */
    private suspend fun deleteCreditCardLocally(domain: PaymentDomain) {
        val result = removePaymentUseCase.invoke(domain)
        if (result is Result.Success) {
            Timber.d("${domain.cardRegRef} removed locally")
        }
        result.exceptionOrNull()?.let {
            Timber.e("${domain.cardRegRef} removed failed: $it")
        }
    }

    /**
     * Only asks the UI to confirm. The actual deletion happens when removePayment is called
     * afterwards.
     */
    fun confirmRemovePayment() {
        viewModelScope.launch {
            selectedPayment?.let {
                mutableEventFlow.tryEmit(DetailPaymentEvent.ConfirmRemovePayment)
            } ?: throwErrorOnUAT()
        }
    }

    fun setDefaultChanged(isDefault: Boolean) {
        // The toggle is updated before the use case runs and reverted if the call fails. The
        // success event is emitted only when the call succeeds.
        mutableViewState.update { old -> old.copy(isDefault = isDefault) }
        selectedPayment?.let { domain ->
            if (!isDefault) {
                viewModelScope.launch {
                    val result = removeDefaultPaymentUseCase.invoke(domain)
                    if (result !is Result.Success) {
                        // Restores the prior toggle value. For example, switching off sets false,
                        // and a failed call sets it back to true. No event is emitted on this
                        // path.
                        mutableViewState.update { old -> old.copy(isDefault = !isDefault) }
                        return@launch
                    }
                    // The stored latest street-hail payment is cleared only when one of these
                    // three types stops being the default.
                    if (domain is CabchargeDomain || domain is CreditCardDomain || domain is ZigBizDomain) {
                        prefs.clearLatestStreethailPayment()
                    }
                    // emit is used here, but because the flow's buffer drops the oldest event,
                    // this call does not suspend.
                    mutableEventFlow.emit(DetailPaymentEvent.ShowRemoveDefaultSuccess)
                }
            } else {
                viewModelScope.launch {
                    val result = updateDefaultPaymentUseCase.invoke(domain)
                    if (result !is Result.Success) {
                        mutableViewState.update { old -> old.copy(isDefault = !isDefault) }
                        return@launch
                    }
                    mutableEventFlow.emit(DetailPaymentEvent.ShowSetAsDefaultSuccess(domain.paymentMode))
                }
            }
        } ?: throwErrorOnUAT()
    }

    /**
     * The flag is a plain boolean, not a counter. If two operations overlap, the first one to
     * finish clears the indicator while the other is still running.
     */
    fun hideLoading() {
        mutableViewState.update { it.copy(isLoading = false) }
    }

    fun showLoading() {
        mutableViewState.update { it.copy(isLoading = true) }
    }
}
