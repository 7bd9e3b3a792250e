/*
 * Keeps the manage/select payment screen's state in a StateFlow of PaymentState and sends one-shot
 * PaymentEvents through a shared flow. initScreen records the mode and the current payment, sets
 * the tab, then loads the tooltip flag, the verified mobile number and the introduction URL in the
 * background. fetchPaymentList streams the available methods for one tab and hands each result to
 * handleFetchedPaymentList, with only the latest stream kept alive. The default-payment,
 * token-registration and wallet-linking actions call use cases in viewModelScope and report their
 * outcome mostly as events rather than state. screenMode is written by both initScreen and
 * fetchPaymentList, and SELECT mode adds a DefaultPaymentChanged event after a default change.
 */
package com.ralrivio.payment.ui.manage

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.FeatureReminderDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.PaymentTabIndex
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.ngp.account_data.use_case.NgpGetProfileUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.use_case.GetPayLahECStatusUseCase
import com.ralrivio.ngp.payment_data.use_case.InitPayLahECUseCase
import com.ralrivio.ngp.payment_data.use_case.RegisterNETSTokenUseCase
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import com.ralrivio.payment.domain.usecase.AddOrUpdatePaymentUseCase
import com.ralrivio.payment.domain.usecase.GetAvailablePaymentMethodsUseCase
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import com.ralrivio.payment.domain.usecase.ReloadAddedPaymentsUseCase
import com.ralrivio.payment.domain.usecase.RemovePaymentUseCase
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import com.ralrivio.payment.domain.usecase.UpdateDefaultPaymentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The manage/select payment screen's view model as ManagePaymentFragment, its event collector and
 * the app's Koin definition call it (ManagePaymentViewModel.kt holds an older RxJava version).
 */
class ManagePaymentViewModel(
    private val initPayLahECUseCase: InitPayLahECUseCase,
    private val getPaylahECStatusUseCase: GetPayLahECStatusUseCase,
    private val registerNETSTokenUseCase: RegisterNETSTokenUseCase,
    private val configRepository: ConfigDataContract.Repository,
    private val appConfigDelegate: AppConfigDelegate,
    internal val getDefaultPaymentUseCase: GetDefaultPaymentUseCase,
    private val getAvailablePaymentMethodsUseCase: GetAvailablePaymentMethodsUseCase,
    private val reloadAddedPaymentsUseCase: ReloadAddedPaymentsUseCase,
    private val searchPaymentUseCase: SearchPaymentUseCase,
    internal val addOrUpdatePaymentUseCase: AddOrUpdatePaymentUseCase,
    private val removePaymentUseCase: RemovePaymentUseCase,
    private val ngpGetProfileUseCase: NgpGetProfileUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val getSettingUseCase: GetSettingUseCase,
    private val prefs: Prefs,
    private val authPrefs: AuthPrefs,
    private val featureReminderDelegate: FeatureReminderDelegate,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
    internal val updateDefaultPaymentUseCase: UpdateDefaultPaymentUseCase,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(PaymentState())
    val viewState = mutableViewState.asStateFlow()

    /**
     * There is no replay, so an event sent while nothing collects is lost. With eight extra slots
     * and DROP_OLDEST, an emit never suspends: a ninth unread event pushes out the oldest.
     */
    private val mutableEvent = MutableSharedFlow<PaymentEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val event = mutableEvent.asSharedFlow()

    private var screenMode = ManagePaymentMode.MANAGE
    private var selectedPaymentDomain: PaymentDomain? = null
    /**
     * Stays empty until the profile load started by initScreen succeeds.
     */
    private var verifiedMobileNumber = ""
    /**
     * Only set and read through setInProgress and isInProgress; this class does not consult it
     * itself.
     */
    private var inProgress = false
    /**
     * The collection started by the latest fetchPaymentList call, kept so the next fetch can
     * cancel it.
     */
    private var fetchJob: Job? = null
    /**
     * Stays empty until the settings load started by initScreen succeeds.
     */
    private var zigBizIntroductionUrl = ""

    internal fun sendEvent(event: PaymentEvent) {
        // Because of DROP_OLDEST, tryEmit does not fail on a full buffer, so its result is
        // ignored.
        mutableEvent.tryEmit(event)
    }

    internal fun setInitialLoad(loading: Boolean) {
        // This one flag serves both the first list load and the blocking overlay (see
        // setLoadingOverlay).
        mutableViewState.update { it.copy(loading = loading) }
    }

    fun setLoadingOverlay(loading: Boolean) = setInitialLoad(loading)

    fun initScreen(
        rootSourceScreen: ManagePaymentRootSourceType,
        currentlySelectedPaymentDomain: PaymentDomain,
        selectedTab: PaymentTabIndex,
        choosePaymentType: ChoosePaymentType,
        screenMode: ManagePaymentMode,
    ) {
        this.screenMode = screenMode
        selectedPaymentDomain = currentlySelectedPaymentDomain
        // A business-only screen has a single tab, which is index 0.
        val tab = if (choosePaymentType == ChoosePaymentType.DEFAULT) selectedTab.ordinal else 0
        mutableViewState.update {
            // The corporate-billing switch is read once here, so a config change is not seen until
            // initScreen runs again.
            it.copy(rootSourceType = rootSourceScreen, selectedTab = tab, isDisableDefaultCorporateBilling = appConfigDelegate.isDisableDefaultCorporateBilling)
        }
        // Each call launches a new load. A failed profile or settings result (getOrNull gives
        // null) leaves the matching field at its previous value.
        viewModelScope.launch {
            val shouldUseAccountSecurity = deviceVerificationDelegate.shouldUseAccountSecurityFeature()
            // Example: in MANAGE mode with account security on and the reminder not yet shown, the
            // tooltip shows. In SELECT mode it never does.
            val showTooltip = screenMode == ManagePaymentMode.MANAGE && shouldUseAccountSecurity &&
                featureReminderDelegate.shouldShowFeatureReminder(FeatureReminderDelegate.Feature.PaymentsTrustThisDevice)
            mutableViewState.update { it.copy(showHighlightTooltip = showTooltip) }
            // first() takes only the first emission of each flow, so later profile or settings
            // updates are not picked up.
            ngpGetProfileUseCase().first().getOrNull()?.let { verifiedMobileNumber = it.mobile }
            getSettingUseCase().first().getOrNull()?.let { zigBizIntroductionUrl = it.zigBizIntroductionUrl }
        }
    }

    fun selectTabIndex(index: Int) {
        mutableViewState.update { it.copy(selectedTab = index) }
    }

    /**
     * Loads the methods of the tab's type ("Personal" or "Business"); [screenName] names the
     * source screen in the log only.
     */
    fun fetchPaymentList(screenName: String, paymentTypeName: String, screenMode: ManagePaymentMode) {
        // The mode given here replaces the one from initScreen, and onPaymentDomainClicked reads
        // it later.
        this.screenMode = screenMode
        // Cancelling the old stream keeps a slower earlier tab from overwriting a newer one. For
        // example, switching from Personal to Business stops the Personal collection before
        // Business loads.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // This method never clears the flag again, and the collect below does not return while
            // the flow keeps emitting.
            setInitialLoad(true)
            val filter = GetAvailablePaymentMethodsUseCase.Filter(tripType = paymentTypeName)
            // Every emission, including later updates, is passed on with the filter's feature.
            getAvailablePaymentMethodsUseCase(filter = filter).collect { result ->
                handleFetchedPaymentList(filter.feature, result)
            }
        }
    }

    /**
     * The credit card method carries the configured promo label as its suggestion while the
     * default payment is not a credit card.
     */
    internal fun syncWithPromoSuggestion(defaultPaymentDomain: PaymentDomain?, group: PaymentMethodGroupDomain) {
        val promoLabel = configRepository.getCreditCardPromoLabel()
        // A null default also counts as "not a credit card", so the label shows when no default
        // exists.
        val methods = group.paymentMethods.map { method ->
            if (method.paymentMode == PaymentMode.CreditCard && promoLabel.isNotBlank() &&
                defaultPaymentDomain?.paymentMode != PaymentMode.CreditCard
            ) method.copy(suggestion = promoLabel) else method
        }
        // paymentDomains flattens every method's payments in method order. currentPaymentMethod is
        // the first method whose mode equals the default's, or null when none matches.
        mutableViewState.update { state ->
            state.copy(
                paymentMethodGroupDomain = group.copy(paymentMethods = methods),
                paymentDomains = methods.flatMap { it.payments },
                currentPaymentMethod = methods.firstOrNull { it.paymentMode == defaultPaymentDomain?.paymentMode },
            )
        }
    }

    /**
     * The action a swiped row reveals: the payment becomes the default (the list, read from the
     * stored payments, follows), and in SELECT mode the screen is told to confirm it.
     */
    fun onPaymentDomainClicked(payment: PaymentDomain) {
        viewModelScope.launch {
            // The success event is sent before DefaultPaymentChanged, so the screen learns of the
            // new default before being asked to confirm it.
            val result = updateDefaultPaymentUseCase(payment)
            if (result is Result.Success) {
                sendEvent(PaymentEvent.UpdateDefaultPaymentSuccess(payment))
                if (screenMode == ManagePaymentMode.SELECT) sendEvent(PaymentEvent.DefaultPaymentChanged)
            }
            // A failed update sends only the Error event.
            result.exceptionOrNull()?.let { sendEvent(PaymentEvent.Error(it)) }
        }
    }

    fun getSelectedPaymentDomain(): PaymentDomain? = selectedPaymentDomain

    fun isDisableDefaultCabcharge(): Boolean = appConfigDelegate.isDisableDefaultCabcharge

    fun isPaymentBusinessEnabled(): Boolean = appConfigDelegate.isPaymentBusinessEnabled

    fun getZigBizIntroductionUrl2(): String = zigBizIntroductionUrl

    fun onCloseRestorePayments() {
        mutableViewState.update { it.copy(showRestorePaymentBanner = false) }
    }

    fun dismissTooltip() {
        featureReminderDelegate.markFeatureReminderShown(FeatureReminderDelegate.Feature.PaymentsTrustThisDevice)
        mutableViewState.update { it.copy(showHighlightTooltip = false) }
    }

    fun onTooltipGotItClicked() = dismissTooltip()

    fun onHighlightOverlayFinished() = dismissTooltip()

    // region -------- NETS --------

    /** True, with a maintenance event, when new NETS registrations are paused by the config. */
    suspend fun checkNetsUnderMaintenance(): Boolean {
        // A missing NETS config counts as not under maintenance, and no event is sent.
        val config = appConfigDelegate.netsConfig() ?: return false
        if (!config.isNewUsersMaintenanceEnabled) return false
        sendEvent(PaymentEvent.NetOnFileMaintenance(config.message))
        return true
    }

    fun getNetsDomain(): NetsDomain? =
        viewState.value.paymentDomains?.firstOrNull { it is NetsDomain } as? NetsDomain

    fun getNetsData(): String = prefs.getNETSData()

    fun registerNetsToken(netsData: String, cardRegRef: String) {
        viewModelScope.launch {
            // The loading flag is cleared before the result is checked, so it also clears on
            // failure.
            setInitialLoad(true)
            val result = registerNETSTokenUseCase(cardRegRef, netsData)
            setInitialLoad(false)
            result.getOrNull()?.let { token ->
                if (token.responseCode == 0) {
                    sendEvent(PaymentEvent.NetOnFileRegisterNofToken(token))
                } else {
                    sendEvent(PaymentEvent.NetOnFileError(token.message.orEmpty()))
                }
            }
            result.exceptionOrNull()?.let { sendEvent(PaymentEvent.NetOnFileError(it.message.orEmpty())) }
        }
    }

    /** The token is stored: the list is reloaded and the new NETS card reported as added. */
    fun onNetsTokenRegistered() {
        viewModelScope.launch {
            // The reload must finish first so that the search finds the newly stored NETS payment.
            reloadAddedPaymentsUseCase()
            val nets = searchPaymentUseCase(SearchPaymentUseCase.Param(PaymentMode.Nets))
            sendEvent(PaymentEvent.RegisterPaymentSuccess(nets))
        }
    }

    fun onNetsRegistrationError() {
        // Clears the stored MUID and hides the loading overlay.
        prefs.setMUID("")
        setInitialLoad(false)
    }

    // endregion

    // region -------- PayLah EC --------

    fun handlePayLahPayment() {
        val pending = prefs.getPendingLinkingPayLahInfo()
        // A stored pending link means a link attempt is already waiting, so no new one is started
        // with the phone number.
        if (pending != null) {
            sendEvent(PaymentEvent.PayLahPending)
        } else {
            sendEvent(PaymentEvent.InitPayLahWithPhoneNumber)
        }
    }

    fun showPayLahDialog(isPayLahAppInstalled: Boolean) {
        sendEvent(PaymentEvent.ShowPayLahDialog(isPayLahAppInstalled))
    }

    fun getVerifiedMobileNumber(): String = verifiedMobileNumber

    fun isInProgress(): Boolean = inProgress

    fun setInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
    }

    fun initPayLahEC(
        context: Context,
        payLahPhone: String,
        unitId: String,
        success: (BaseSuccess) -> Unit,
        fail: (String) -> Unit,
    ) {
        viewModelScope.launch {
            // The callbacks run in viewModelScope, which uses the main dispatcher by default.
            // success receives the use case's data, and fail receives the exception's localized
            // message or an empty string.
            val result = initPayLahECUseCase.invoke(
                InitPayLahECUseCase.Params(unitId, payLahPhone, "SampleCabApp://action=checkPayLahEC"),
            )
            if (result is Result.Success) success(result.data)
            result.exceptionOrNull()?.let { fail(it.localizedMessage.orEmpty()) }
        }
    }

    fun savePayLahPendingLinking(unitId: String, phoneNumber: String) {
        // Stores the phone number and unit id so that handlePayLahPayment and
        // verifyPayLahRegistered can find the pending link.
        prefs.setPayLahPendingLinkingInfo(PayLahDomain(phoneNumber, unitId, ""))
    }

    fun removePayLahLocally() {
        // The pending link is cleared at once, while the stored payment's removal runs later in
        // the background and is not awaited.
        prefs.setPayLahPendingLinkingInfo(null)
        viewModelScope.launch { removePaymentUseCase(PaymentMode.PayLah) }
    }

    /**
     * A pending link that the wallet now reports enabled is stored as the PayLah payment; the list is then reloaded,
     * so that the stored payments follow the backend's answer given after the default was set.
     */
    fun verifyPayLahRegistered() {
        // Nothing is launched when no link is pending.
        val pending = prefs.getPendingLinkingPayLahInfo() ?: return
        viewModelScope.launch {
            val result = getPaylahECStatusUseCase.invoke(GetPayLahECStatusUseCase.Params(pending.unitId))
            if (result is Result.Success) {
                when (result.data.setupStatus) {
                    PayLahECStatus.ENABLED.status -> {
                        // The pending link is cleared before storing, so a repeated call cannot
                        // store the same link twice.
                        prefs.setPayLahPendingLinkingInfo(null)
                        // storeVerifiedPayLah runs on the IO dispatcher, and the reload after it
                        // must wait for it.
                        withContext(ioDispatcher) { storeVerifiedPayLah(pending) }
                        reloadAddedPaymentsUseCase()
                        sendEvent(PaymentEvent.RegisterPaymentSuccess(pending))
                    }
                    PayLahECStatus.PENDING.status -> sendEvent(PaymentEvent.PayLahPending)
                    else -> prefs.setPayLahPendingLinkingInfo(null)
                }
            }
            // On failure the pending link is kept, so a later call checks it again.
            result.exceptionOrNull()?.let { sendEvent(PaymentEvent.Error(it)) }
        }
    }

    /** A stored PayLah opens its detail only while the wallet still reports it enabled. */
    fun verifyPayLahDomain(domain: PayLahDomain, onVerified: () -> Unit) {
        viewModelScope.launch {
            val result = getPaylahECStatusUseCase.invoke(GetPayLahECStatusUseCase.Params(domain.unitId))
            if (result is Result.Success) {
                if (result.data.setupStatus == PayLahECStatus.ENABLED.status) {
                    onVerified()
                } else {
                    // A wallet that is no longer enabled has its stored payment removed before the
                    // message is shown.
                    removePaymentUseCase(PaymentMode.PayLah)
                    sendEvent(PaymentEvent.ErrorWithMessage(result.data.message.orEmpty()))
                }
            }
            result.exceptionOrNull()?.let { sendEvent(PaymentEvent.Error(it)) }
        }
    }

    // endregion
}
