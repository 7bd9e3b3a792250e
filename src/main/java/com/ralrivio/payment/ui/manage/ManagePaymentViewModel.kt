/*
 * Backs a screen for managing payment methods: it fetches a group of methods, merges in stored
 * cabcharges, credit cards and the NETS and PayLah preferences, and publishes the result as UI
 * state. fetchPaymentMethods sets loading and passes the fetched group to loadPaymentMethods.
 * loadPaymentMethods picks one default payment, fills in each method's description and item count,
 * and moves the default to the front. The PayLah and NETS calls send the stored user credentials
 * and report back through callbacks or one-off events. Every Rx subscription goes into one
 * CompositeDisposable, which is released in onCleared.
 */
package com.ralrivio.payment.ui.manage

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.di.getAndroidId
import com.ralrivio.core.exceptions.InvalidRefreshTokenException
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CardType
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.PaymentMethodGroupDomain
import com.ralrivio.payment.data.remote.response.nof.RegisterNofResponse
import com.ralrivio.payment.data.remote.response.paylah.PayLahECStatusResponse
import com.ralrivio.payment.data.remote.response.paylah.PayLahResponse
import io.reactivex.a_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AppConfig
import unnamed.AppLogger
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import com.ralrivio.core.config.ConfigRepository
import io.reactivex.disposables.CompositeDisposable
import com.ralrivio.core.util.helper.ErrorHelper
import unnamed.EventLiveData
import unnamed.ManagePaymentEvent
import unnamed.ManagePaymentUiState
import unnamed.NetOnFileRepository
import com.ralrivio.ngp.payment_data.repository.PayLahRepository
import unnamed.PaymentMethodRepository
import unnamed.PreferenceStorage
import io.reactivex.schedulers.Schedulers
import unnamed.SchedulerProvider
import unnamed.addToCompositeDisposable
import unnamed.applySchedulers
import unnamed.hz1
import unnamed.isEligiblePlusCard
import unnamed.isPlusCard
import unnamed.toCardType
import unnamed.toRootSourceType

class ManagePaymentViewModel(
    private val netOnFileRepositoryImpl: NetOnFileRepository,
    private val payLahRepository: PayLahRepository,
    private val cabchargeRepository: CabchargeRepository,
    private val cardOnFileRepository: CardOnFileRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val prefs: ConfigRepository,
    private val authPrefs: PreferenceStorage,
    private val scheduler: SchedulerProvider,
    private val errorHelper: ErrorHelper,
    private val configRepository: AppConfig
) : ViewModel() {
    /**
     * Each subscription made in this class is added here, so onCleared can release them all at
     * once.
     */
    private val disposables = CompositeDisposable()
    private val _state = MutableStateFlow(ManagePaymentUiState())

    /**
     * One-off outcomes of NETS registration go here rather than into the state. Only
     * registerNetsToken posts to it.
     */
    private val _events = EventLiveData<ManagePaymentEvent>()
    val events: EventLiveData<ManagePaymentEvent> = _events

    private var hasCreditCards = false

    /**
     * Current UI state: the payment methods list, loading indicator,
     * error and root source screen.
     */
    val state: StateFlow<ManagePaymentUiState> = _state

    /**
     * Enriches raw [PaymentMethodGroupDomain] items with the stored cabcharges,
     * credit cards and preferences, and updates [_state] with the result.
     */
    fun loadPaymentMethods(paymentMethodGroup: PaymentMethodGroupDomain) {
        // The combining lambda receives the cabcharge and credit-card results together and returns
        // the enriched group. Nothing runs until the subscribe call further down.
        val disposable = a_2.zip(
            cabchargeRepository.observeCabcharges(),
            cardOnFileRepository.getCreditCards().A()
        ) { cabchargeMethods, creditCardMethods ->
            var defaultPayment: PaymentDomain? = null
            val listCabcharge = cabchargeMethods
            // This loop keeps overwriting, so if several cabcharges are flagged default, the last
            // one wins.
            for (item in listCabcharge) if (item.isDefault) defaultPayment = item
            // A default credit card is used only when no cabcharge is default, and the first
            // flagged card is kept. Cabcharge therefore takes priority, then card, then NETS, then
            // PayLah.
            for (item in creditCardMethods) if (item.isDefault) if (defaultPayment == null) defaultPayment = item

            hasCreditCards = creditCardMethods.isNotEmpty()

            if (defaultPayment == null) {
                // The NETS preference is compared ignoring case, and only when neither a cabcharge
                // nor a card is default.
                if (prefs.netsDefault.equals("1", true)) {
                    defaultPayment = NetsDomain(
                        prefs.netsDefault == "1",
                        prefs.netsActive == "1"
                    )
                }
            }
            if (defaultPayment == null) {
                if (prefs.isPayLahDefault) {
                    defaultPayment = PayLahDomain(
                        prefs.isPayLahDefault,
                        prefs.isPayLahActive
                    )
                }
            }

            // Items with status 2 are dropped. filter builds a new list but keeps the same item
            // objects, so the setters below change the items of the incoming group itself.
            val methodList = ArrayList(paymentMethodGroup.paymentMethods.filter { it.status != 2 })

            for (item in methodList) {
                // Each walletType is paired with one data source: 2 with cabcharges, 3 with credit
                // cards, 5 with PayLah and 4 with NETS. Items of any other type are kept
                // unchanged.
                when (item.walletType) {
                    2 -> {
                        item.isDefault = defaultPayment is CabchargeDomain
                        if (defaultPayment is CabchargeDomain) {
                            // When a cabcharge is the default, its details are shown. Otherwise
                            // the first stored cabcharge is shown, or an empty description and
                            // null ids if there are none.
                            item.description = defaultPayment.cardNumber?.takeLastChars(4) ?: ""
                            item.cardId = defaultPayment.cardId
                            item.cardLabel = defaultPayment.cardLabel
                            item.paymentMode = defaultPayment.paymentMode
                        } else {
                            val firstCabcharge = cabchargeMethods.firstOrNull()
                            item.description = firstCabcharge?.cardNumber?.takeLastChars(4) ?: ""
                            item.cardId = firstCabcharge?.cardId
                            item.cardLabel = firstCabcharge?.cardLabel
                            item.paymentMode = firstCabcharge?.paymentMode
                        }
                        // itemCount is the number of stored cabcharges, whichever one is
                        // described.
                        item.itemCount = cabchargeMethods.size
                    }
                    3 -> {
                        item.isDefault = defaultPayment is CreditCardDomain
                        if (defaultPayment is CreditCardDomain) {
                            item.description = defaultPayment.cardBrand + " " + defaultPayment.cardNumber.takeLastChars(4)
                            item.cardId = defaultPayment.cardId
                            item.cardLabel = defaultPayment.cardLabel
                            item.paymentMode = defaultPayment.paymentMode
                        } else {
                            val firstCard = creditCardMethods.firstOrNull()
                            // The description has the form brand, a space, then the last four
                            // digits, for example "Visa 1234". It is empty when no card is stored.
                            item.description = if (firstCard != null) {
                                firstCard.cardBrand + " " + firstCard.cardNumber.takeLastChars(4)
                            } else {
                                ""
                            }
                            item.cardId = firstCard?.cardId
                            item.cardLabel = firstCard?.cardLabel
                            item.paymentMode = firstCard?.paymentMode
                        }
                        item.itemCount = creditCardMethods.size

                        // When there is no default payment, CardType.DEFAULT is used and
                        // isPlusCard is not consulted, so isPlusCardEligible is false.
                        val cardType = defaultPayment?.toCardType() ?: CardType.DEFAULT

                        val isPlusCardEligible = cardType.isEligiblePlusCard() &&
                                (defaultPayment?.isPlusCard() ?: false)

                        // The notice appears only for standard sources without an eligible plus
                        // card. For example, with rootSourceScreen set to DEALS_SCREEN the notice
                        // is always cleared. isStandardSource reads the current state, so
                        // setRootSourceScreen must run before enrichment for it to take effect.
                        if (isStandardSource() && !isPlusCardEligible) {
                            item.notice = configRepository.creditCardNotice
                        } else {
                            item.notice = null
                        }
                    }
                    5 -> {
                        item.isDefault = defaultPayment is PayLahDomain
                        item.description = prefs.payLahAccount.takeLastChars(4)
                        // itemCount is set only when PayLah is linked, so an unlinked PayLah item
                        // keeps whatever count it already had.
                        if (prefs.isPayLahLinked) item.itemCount = 1
                    }
                    4 -> {
                        item.isDefault = defaultPayment is NetsDomain
                        item.description = "${prefs.netsCardName} ${prefs.netsCardNumber}"
                        // Any NETS card status other than "0" (compared ignoring case) counts as
                        // one stored card.
                        if (!prefs.netsCardStatus.equals("0", true)) item.itemCount = 1
                    }
                }
            }

            // The list is sorted by sortOrder first, then the first default item is moved to index
            // 0. For example, [A(1), B(2, default), C(3)] becomes [B, A, C]. If nothing is
            // default, the sorted order stays as it is.
            val sortedMethodList = ArrayList(methodList.sortedBy { it.sortOrder })
            val defaultItemIndex = sortedMethodList.indexOfFirst { it.isDefault }
            if (defaultItemIndex > -1) {
                val defaultItem = sortedMethodList[defaultItemIndex]
                sortedMethodList.removeAt(defaultItemIndex)
                sortedMethodList.add(0, defaultItem)
            }

            // Return updated group with enriched data
            paymentMethodGroup.copy(paymentMethods = sortedMethodList.toList())
        }

        // Applying the scheduler provider's threading before subscribing lets the state updates
        // below run where the provider directs.
        val enrichDisposable = disposable
            .applySchedulers(scheduler)
            .subscribe(
                { enrichedGroup ->
                    _state.update {
                        // Replacing the group and clearing loading in one update means observers
                        // never see the new list while it is still marked as loading.
                        it.copy(
                            paymentMethodGroup = enrichedGroup,
                            isLoading = false
                        )
                    }
                },
                { error ->
                    error.printStackTrace()
                    // On failure the previous group is kept. Only loading is cleared, and the
                    // message parsed by errorHelper is wrapped in a new Throwable.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            error = Throwable(errorHelper.parseError(error).second)
                        )
                    }
                }
            )
        enrichDisposable.addToCompositeDisposable(disposables)
    }

    /**
     * Fetches the payment method group from the repository, then enriches it with
     * local data via [loadPaymentMethods].
     */
    fun fetchPaymentMethods(cabId: String? = null) {
        AppLogger.debug("HAH : CHECK APP $cabId")
        AppLogger.debug("getPaymentMethod")
        // Loading is cleared only when enrichment in loadPaymentMethods emits a result or fails.
        _state.update { it.copy(isLoading = true) }

        // The fetched group is passed straight to loadPaymentMethods, which starts a second
        // subscription that is also tracked in disposables.
        val disposable = paymentMethodRepository.getPaymentMethodGroup(cabId)
            .applySchedulers(scheduler)
            .subscribe(
                { group ->
                    loadPaymentMethods(group)
                },
                { error ->
                    if (error is InvalidRefreshTokenException){
                        // InvalidRefreshTokenException is stored as it is, so observers can detect
                        // it by type. Every other error is replaced by a Throwable that carries
                        // the parsed message.
                        _state.update { it.copy(error = error) }
                    } else {
                        _state.update {
                            it.copy(
                                error = Throwable(errorHelper.parseError(error).second)
                            )
                        }
                    }
                }
            )
        disposable.addToCompositeDisposable(disposables)
    }

    fun setRootSourceScreen(rootSourceScreen: String?) {
        AppLogger.debug("ManagePaymentViewModel : rootSourceScreen = $rootSourceScreen")
        // The nullable string is mapped with toRootSourceType. isStandardSource later compares the
        // result against three screen types.
        _state.update { it.copy(rootSourceScreen = rootSourceScreen.toRootSourceType()) }
    }

    // region -------- PayLah EC --------

    fun initPayLahEC(
        context: Context,
        payLahPhone: String,
        unitId: String,
        success: (PayLahResponse) -> Unit,
        fail: (String) -> Unit
    ) {
        // Sends the stored user id, access token and session id together with the device's Android
        // id, unitId, a fixed return URI and the PayLah phone number.
        val disposable = payLahRepository.initPayLahEC(
            authPrefs.userId,
            authPrefs.accessToken,
            authPrefs.sessionId,
            getAndroidId(context),
            "ANDROID",
            "5",
            unitId,
            "SampleCabApp://action=checkPayLahEC",
            payLahPhone
        ).y(Schedulers.io())
            .s(scheduler.mainThread())
            .w(
                { response -> success(response) },
                { error -> fail(error.localizedMessage) }
            )
        disposable.addToCompositeDisposable(disposables)
    }

    fun checkPayLahECStatus(
        context: Context,
        unitId: String,
        success: (PayLahECStatusResponse) -> Unit,
        fail: (String) -> Unit
    ) {
        // Runs the request on the io scheduler and delivers the result on the main thread. success
        // receives the response, and fail receives the error's localized message.
        val disposable = payLahRepository.payLahECStatus(
            authPrefs.userId,
            authPrefs.accessToken,
            authPrefs.sessionId,
            getAndroidId(context),
            "ANDROID",
            "5",
            unitId
        ).subscribeOn(Schedulers.io())
            .observeOn(scheduler.mainThread())
            .subscribe(
                { response -> success(response) },
                { error -> fail(error.localizedMessage) }
            )
        disposable.addToCompositeDisposable(disposables)
    }

    // endregion

    // region -------- NETs --------

    fun registerNetsToken(context: Context, netsData: String, cardRegRef: String) {
        // Sends the NETS registration reference and card data together with the stored credentials
        // and the device's Android id.
        val disposable = netOnFileRepositoryImpl.registerNofToken(
            authPrefs.userId,
            authPrefs.accessToken,
            authPrefs.sessionId,
            getAndroidId(context),
            "ANDROID",
            4,
            cardRegRef,
            netsData
        )
            .doOnSubscribe { events.postEvent(ManagePaymentEvent.Loading) }
            .subscribe(
                { response: RegisterNofResponse ->
                    AppLogger.debug("NETs register token response: $response")
                    // A responseCode of 0 counts as success. Any other code is reported as an
                    // Error event carrying the response's message.
                    if (response.responseCode == 0)
                        events.postEvent(ManagePaymentEvent.NetsRegistered(response))
                    else
                        events.postEvent(ManagePaymentEvent.Error(response.message))
                },
                { error -> events.postEvent(ManagePaymentEvent.Error(error.localizedMessage)) }
            )
        disposable.addToCompositeDisposable(disposables)
    }

    // endregion

    // region -------- Default handling --------

    fun setNetsDefault() {
        // Counts the stored cabcharges and credit cards, plus one if PayLah is linked. NETS
        // becomes the default only when that total is zero. For example, with one stored card the
        // count is 1 and nothing is saved.
        viewModelScope.launch(hz1.b()) {
            val count = cabchargeRepository.getCabchargeList().size +
                    cardOnFileRepository.getCreditCardList().size +
                    if (prefs.isPayLahLinked) 1 else 0
            if (count == 0) {
                prefs.saveNetsDefault("1")
            }
        }
    }

    fun setPayLahDefault() {
        viewModelScope.launch(hz1.b()) {
            // Works like setNetsDefault, but a NETS card whose status is not "0" counts instead of
            // PayLah. The PayLah default is saved only when no other method exists.
            val count = cabchargeRepository.getCabchargeList().size +
                    cardOnFileRepository.getCreditCardList().size +
                    if (!prefs.netsCardStatus.equals("0", true)) 1 else 0
            if (count == 0) {
                prefs.savePayLahDefault(true)
            }
        }
    }

    // endregion

    // region -------- Helpers --------

    fun setSelectedIndex(index: Int) {
        _state.update { it.copy(selectedIndex = index) }
    }

    fun setLoading(loading: Boolean) {
        _state.update { it.copy(isLoading = loading) }
    }

    fun setAvailabilityFlags(isNetsAvailable: Boolean, isPayLahAvailable: Boolean) {
        _state.update {
            it.copy(
                isNetsAvailable = isNetsAvailable,
                isPayLahAvailable = isPayLahAvailable
            )
        }
    }

    /**
     * Returns true for any root source except the deals, airport coach and bus services screens,
     * including when no source has been set.
     */
    private fun isStandardSource(): Boolean {
        val source = _state.value.rootSourceScreen
        return source != ManagePaymentRootSourceType.DEALS_SCREEN &&
                source != ManagePaymentRootSourceType.AIRPORT_COACH_SCREEN &&
                source != ManagePaymentRootSourceType.BUS_SERVICES_SCREEN
    }

    private fun String.takeLastChars(count: Int): String {
        // Returns an empty string if takeLast throws. Otherwise it returns at most count
        // characters, or the whole string if it is shorter.
        return try { this.takeLast(count) } catch (e: Exception) { "" }
    }

    // endregion

    override fun onCleared() {
        // Releases every tracked subscription before the base class finishes clearing, so no
        // callback updates state after the ViewModel is gone.
        disposables.disposeAll()
        super.onCleared()
    }

}
