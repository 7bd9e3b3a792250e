/*
 * Manages the user's saved credit cards for a settings screen. Cards load from the repository into
 * a single StateFlow UI state, and screen-level signals and delete outcomes go out through
 * LiveData. Making a card the default, or clearing the default, rewrites the isDefault flag on
 * every cabcharge and card-on-file record and then reloads the list. Deletion needs a fixed order:
 * prepareDelete, then the base class's in-use check calling back into onCardInUse or
 * onCardNotInUse, and finally handlePayment, which picks the NGP or legacy path from
 * configuration.
 */
package com.ralrivio.payment.ui.manage.creditcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBack
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.payment_data.use_case.RemoveCreditCardUseCase
import com.ralrivio.payment.ui.BasePaymentViewModel
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.ralrivio.taxi_data.local.entities.toDomain
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import io.reactivex.a
import java.util.Comparator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import com.ralrivio.ngp.payment_data.repository.CreditCardRepository
import unnamed.Logger
import unnamed.ManageCreditCardUiState
import unnamed.Resource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData

class ManageCreditCardViewModel(
    private val repository: CreditCardRepository,
    private val cabchargeRepository: CabchargeRepository,
    private val cardOnFileRepository: CardOnFileRepository,
    private val ngpRemoveCreditCardUseCase: RemoveCreditCardUseCase,
    private val prefs: Prefs,
    override val bookingRepository: BookingRepository,
    override val getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    override val scheduler: Scheduler,
    override val configRepository: ConfigDataContract.Repository,
    override val compositeDisposable: CompositeDisposable
) : BasePaymentViewModel(
    getActiveBookingsUseCase,
    bookingRepository,
    configRepository,
    scheduler,
    compositeDisposable
) {
    /**
     * Every setter changes this state through update with copy, so each setter touches only its
     * own field and a concurrent change to another field is kept.
     */
    private val _uiState = MutableStateFlow(ManageCreditCardUiState())
    val uiState: StateFlow<ManageCreditCardUiState> get() = _uiState

    private var disposable: Disposable? = null
    /**
     * Set by prepareDelete and consumed by onCardNotInUse; it stays set when the card turns out to
     * be in use.
     */
    private var pendingDeleteEntity: CreditCardEntity? = null

    /**
     * Receives the final outcome from both the NGP and the legacy deletion paths.
     */
    val deleteResult = MutableLiveData<Outcome<Boolean>>()

    /**
     * Posts Failure when the card is in use, or Success carrying the card when it may be deleted.
     */
    val resourceState = MutableLiveData<Resource<CreditCardDomain>>()

    private val _noCreditCards = MutableLiveData<Boolean>()
    val noCreditCardsLiveData: LiveData<Boolean> get() = _noCreditCards

    /**
     * Signals an empty list only for reloads made with isUpdate set, while noCreditCardsLiveData
     * covers the first load.
     */
    val noCreditCardsAfterUpdateLiveData = MutableLiveData<Boolean>()

    /**
     * Recomputed from each loaded list in setDefaultFromList, and callers can also overwrite it
     * through setDefaultCardValue; previousDefault is only ever set from outside.
     */
    private var defaultCard: CreditCardDomain? = null
    private var previousDefault: CreditCardDomain? = null

    /**
     * Loading starts on construction, so the first emitted state already has isLoading set.
     */
    init {
        loadCreditCards()
    }

    fun getDefaultCard() = defaultCard
    fun getPreviousDefault() = previousDefault

    fun setDefaultCardValue(card: CreditCardDomain?) {
        defaultCard = card
    }

    fun setPreviousDefaultValue(card: CreditCardDomain?) {
        previousDefault = card
    }

    /**
     * The isDefault flag comes from the stored defaultCard, not from the caller; a null
     * defaultCard yields false.
     */
    fun setDefaultState(isDefaultEnabled: Boolean) {
        _uiState.update { current ->
            val isDefault = defaultCard?.isDefault() ?: false
            current.copy(isDefault = isDefault, isDefaultEnabled = isDefaultEnabled)
        }
    }

    fun setDeletingState(isDeleting: Boolean) {
        _uiState.update { current ->
            current.copy(isDeleting = isDeleting)
        }
    }

    fun setSettingDefaultState(isSettingDefault: Boolean) {
        _uiState.update { current ->
            current.copy(isSettingDefault = isSettingDefault)
        }
    }

    fun setUnsettingDefaultState(isUnsettingDefault: Boolean) {
        _uiState.update { current ->
            current.copy(isUnsettingDefault = isUnsettingDefault)
        }
    }

    /**
     * isUpdate only chooses which LiveData reports an empty result. For example, an empty list
     * with isUpdate true posts true to noCreditCardsAfterUpdateLiveData and never calls setItems,
     * so the items already in the state stay as they were.
     */
    fun loadCreditCards(
        isUpdate: Boolean = false
    ) {
        Logger.a("start get credit cards")
        setLoading(true)
        val disposable = repository.getCreditCards().performOnBackOutOnMain(scheduler)
            .u({ list ->
                setLoading(false)
                val mapped = list.map { it.toDomain() }
                if (!isUpdate) {
                    if (list.isEmpty()) _noCreditCards.postValue(true)
                    else setItems(mapped)
                } else {
                    if (list.isEmpty()) noCreditCardsAfterUpdateLiveData.postValue(true)
                    else setItems(mapped)
                }
                // This runs for empty lists too, which resets defaultCard to null.
                setDefaultFromList(mapped)
            }, {
                setLoading(false)
                // The load error is stored in the UI state after loading is cleared, so the screen
                // can show it.
                _uiState.update { current ->
                    current.copy(error = it)
                }
                it.printStackTrace()
            })

        // Adding the subscription to compositeDisposable ties it to onCleared.
        disposable.addTo(compositeDisposable)
    }

    private fun setDefaultFromList(list: List<CreditCardDomain>) {
        // This searches the unsorted repository order, because setItems sorts its own copy. If two
        // cards are flagged default, the first one as returned by the repository wins.
        defaultCard = list.firstOrNull { it.isDefault() }
    }

    private fun setItems(items: List<CreditCardDomain>) {
        _uiState.update { current ->
            current.copy(items = items.sortedWith(DateAddedComparator()))
        }
    }

    private fun setLoading(isLoading: Boolean) {
        _uiState.update { current ->
            current.copy(isLoading = isLoading)
        }
    }

    /**
     * Both lists are fetched together, and the isDefault flags are rewritten only after both have
     * arrived.
     */
    fun setDefaultCreditCard(creditCardDomain: CreditCardDomain) {
        val disposable = a.defer {
            val dba1 = cabchargeRepository.getCabcharges()
            val dba2 = cardOnFileRepository.getCreditCards().y()
            a.zip(
                dba1,
                dba2
            ) { cabcharges: List<CabchargeDomain>, creditCards: List<CreditCardDomain> ->
                viewModelScope.launch {
                    // switching off old default cabcharge card
                    cabcharges.forEach {
                        // Clearing every cabcharge default ensures the chosen credit card is the
                        // only default payment.
                        val newCard = it.copy(isDefault = false)
                        cabchargeRepository.updateCabcharge(newCard)
                    }

                    // switching off old default cc card
                    creditCards.forEach {
                        val newCard = it.copy(isDefault = false)
                        // The selected card is also in this list and is switched off here, so the
                        // following update that switches it on must stay after this loop.
                        cardOnFileRepository.updateCreditCard(newCard)
                    }

                    // switching on new-selected default cc card
                    cardOnFileRepository.updateCreditCard(creditCardDomain.copy(isDefault = true))
                    // Clearing the NETS and PayLah preferences removes those as competing default
                    // payments.
                    prefs.setNETSDefault(false)
                    prefs.setPayLahDefault(false)
                    // Reloading refreshes the items and recomputes defaultCard from the updated
                    // records.
                    loadCreditCards()
                }
            }
        }.performOnBack(scheduler)
            .subscribe({}, {
                // Only errors from fetching or combining the lists reach this handler; exceptions
                // thrown inside the launched coroutine are not delivered here.
                _uiState.update { current ->
                    current.copy(error = it)
                }
                it.printStackTrace()
            })
        disposable.addTo(compositeDisposable)
    }

    /**
     * Clears the default from every cabcharge and card-on-file record without picking a new one,
     * then falls back to cash as the latest payment.
     */
    fun unsetDefaultCreditCard() {
        val cDisposable = a.defer {
            val dba1 = cabchargeRepository.getCabcharges()
            val dba2 = cardOnFileRepository.getCreditCards().y()
            a.zip(dba1, dba2) { cabcharges: List<CabchargeDomain>, creditcards: List<CreditCardDomain> ->
                viewModelScope.launch {
                    // switching off old default cabcharge card
                    cabcharges.forEach {
                        val newCard = it.copy(isDefault = false)
                        cabchargeRepository.updateCabcharge(newCard)
                    }

                    // switching off old default cc card
                    creditcards.forEach {
                        val newCard = it.copy(isDefault = false)
                        cardOnFileRepository.updateCreditCard(newCard)
                    }

                    // With no default card left, cash is recorded as the latest payment and the
                    // street-hail choice is dropped.
                    prefs.setLatestPayment(CashDomain())
                    prefs.clearLatestStreethailPayment()
                    loadCreditCards()
                }
            }
        }.performOnBack(scheduler)
            .subscribe({}, {
                _uiState.update { current ->
                    current.copy(error = it)
                }
                it.printStackTrace()
            })
        cDisposable.addTo(compositeDisposable)
    }

    // credit card existed -> delete from local
    private fun removeCardLocally(cardRegRef: String?) {
        // Wrapping the removal in defer makes it run when the subscription starts rather than when
        // this method is called.
        val single = a.defer {
            repository.removeCreditCard(cardRegRef.orEmpty())
            a.just(Unit)
        }.performOnBack(scheduler)

        val disposable = single.subscribe({
            Logger.a("$cardRegRef removed locally")
        }, { e ->
            e.printStackTrace()
        })
        disposable.addTo(compositeDisposable)
    }

    private fun deleteCreditCardLegacy(cardRegRef: String) {
        viewModelScope.launch {
            // The card is removed locally only when the server reply has responseCode 0.
            val disposable = repository.deleteCreditCard(cardRegRef)
                .performOnBackOutOnMain(scheduler)
                .h { genericResponse ->
                    if (genericResponse.responseCode == 0) removeCardLocally(cardRegRef)
                }
                .u(
                    { removeLocalResponse ->
                        removeLocalResponse.responseCode.let {
                            // responseCode 0 posts success(true); any other code posts a failure
                            // built from the server message.
                            if (it == 0) {
                                deleteResult.postValue(Outcome.success(true))
                            } else {
                                deleteResult.postValue(Outcome.failure(Throwable(removeLocalResponse.message)))
                            }
                        }
                    }, {
                        // Exceptions are sorted by type: NetworkException becomes networkFailure,
                        // InvalidTokenException becomes invalidToken, and anything else becomes a
                        // general failure.
                        when (it) {
                            is NetworkException -> deleteResult.postValue(Outcome.networkFailure(it)) // No Connection
                            is InvalidTokenException -> deleteResult.postValue(Outcome.invalidToken(it)) // Invalid token
                            else -> deleteResult.postValue(Outcome.failure(it)) // General API Error
                        }
                    }
                )
            disposable.addTo(compositeDisposable)
        }
    }

    private fun deleteCreditCardNGP(cardRegRef: String) {
        viewModelScope.launch {
            // The use case returns a Result. On success the local removal is started and success
            // is posted at once, without waiting for that removal to finish.
            when (val result = ngpRemoveCreditCardUseCase(cardRegRef)) {
                is Result.Success -> {
                    // Manage the local needs
                    removeCardLocally(cardRegRef)
                    deleteResult.postValue(Outcome.success(true))
                }

                else -> {
                    // Manage the ui and local needs
                    result.exceptionOrNull()?.let {
                        Logger.e(it)
                    }
                    // The use case's exception becomes the cause of a new Throwable; when
                    // exceptionOrNull is null, the Throwable simply has no cause.
                    deleteResult.postValue(Outcome.failure(Throwable(result.exceptionOrNull())))
                }
            }
        }
    }

    /**
     * The entity must be stored before the check, because the base class answers through the
     * onCardInUse or onCardNotInUse override, which reads it.
     */
    fun prepareDelete(paymentEntity: CreditCardEntity) {
        pendingDeleteEntity = paymentEntity
        checkCardInUse(paymentEntity.cardRegRef)
    }

    /**
     * The pending entity is left in place here, and a later prepareDelete replaces it.
     */
    override fun onCardInUse() {
        resourceState.postValue(Resource.Failure())
    }

    override fun onCardNotInUse() {
        // The entity is cleared after posting, so a second call without a new prepareDelete posts
        // nothing.
        pendingDeleteEntity?.let {
            resourceState.postValue(Resource.Success(it.toDomain()))
            pendingDeleteEntity = null
        } ?: kotlin.run {
            Logger.d("Nothing to delete in here. Please recheck the caller place")
        }
    }

    /**
     * Only credit cards are deleted here and other payment types are ignored; isNgpEnabled chooses
     * between the use case and the legacy API.
     */
    fun handlePayment(payment: PaymentDomain) {
        when (payment) {
            is CreditCardDomain -> {
                if (configRepository.isNgpEnabled()) deleteCreditCardNGP(payment.cardRegRef)
                else deleteCreditCardLegacy(payment.cardRegRef)
            }
            else -> {}
        }
    }

    /**
     * Errors from this screen surface through uiState.error and deleteResult instead.
     */
    override fun showError(throwable: Throwable) {
        // do nothing in here
    }

    // Newest cards first
    private class DateAddedComparator : Comparator<CreditCardDomain> {
        override fun compare(o1: CreditCardDomain, o2: CreditCardDomain): Int {
            // Passing o2 before o1 reverses the natural order, so a card added later sorts ahead
            // of an earlier one.
            return compareValues(Instant.T(o2.dateAdded), Instant.T(o1.dateAdded))
        }
    }

    override fun onCleared() {
        disposable?.dispose()
        // Disposing the composite ends every subscription this class added to it, and RxJava
        // disposes anything added to a composite after it has been disposed.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
