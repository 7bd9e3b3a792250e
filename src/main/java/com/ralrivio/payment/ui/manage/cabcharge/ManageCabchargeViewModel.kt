/*
 * Backs a screen that manages cabcharge cards. It reads them from a repository, sorts them and
 * publishes loading, success, error and deleted states through viewState, and it writes back
 * edit-mode and default flags. Deletion takes two steps: selectCabcharge stores the card and calls
 * checkCardInUse, then the overridden onCardInUse and onCardNotInUse post to deleteResult, and
 * delete removes the card. The last list received is cached in cabcharges, and the edit and normal
 * toggles read it. Rx subscriptions are added to compositeDisposable, and coroutine work runs in
 * viewModelScope.
 */
package com.ralrivio.payment.ui.manage.cabcharge

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBack
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.payment.ui.BasePaymentViewModel
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import io.reactivex.Observable
import kotlinx.coroutines.Job
import org.threeten.bp.Instant
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import timber.log.Timber
import com.ralrivio.payment.ui.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData

class ManageCabchargeViewModel(
    private val cabchargeRepository: CabchargeRepository,
    private val cardOnFileRepository: CardOnFileRepository,
    private val prefs: Prefs,
    override val bookingRepository: BookingRepository,
    getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    override val scheduler: Scheduler,
    override val configRepository: ConfigDataContract.Repository,
    override val compositeDisposable: CompositeDisposable
) : BasePaymentViewModel(
    getActiveBookingsUseCase,
    bookingRepository, configRepository, scheduler, compositeDisposable
) {

    override val activeBookingsUseCase: NgpGetActiveBookingsUseCase = getActiveBookingsUseCase

    /**
     * Holds the card chosen by selectCabcharge until onCardNotInUse hands it to deleteResult and
     * clears it.
     */
    private var selectedCabcharge: CabchargeEntity? = null

    val viewState = MutableLiveData<ViewState>()
    val deleteResult = MutableLiveData<Resource<CabchargeEntity>>()
    private var cabchargeSubscription: Disposable? = null
    /**
     * Cached by loadCabcharges and observeCabchargeList, and read by setDataToEditState and
     * setDataToNormalState; it stays null until one of them has emitted.
     */
    private var cabcharges: List<PaymentDomain>? = null

    fun registerIfNoCabcharge(onTriggeredRegisterCabCharge: () -> Unit) {
        cabchargeRepository.getCabchargeCount()
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                // A count of zero, or a negative one, triggers the registration callback, and it
                // runs on the main thread.
                if (it <= 0) {
                    onTriggeredRegisterCabCharge()
                }
            }, { exception ->
                Timber.e(exception)
            }).addTo(compositeDisposable)
    }

    fun selectCabcharge(paymentEntity: CabchargeEntity) {
        selectedCabcharge = paymentEntity
        // Stores the card before the in-use check so the not-in-use callback has something to
        // post.
        checkCardInUse(paymentEntity.cardRegRef)
    }

    fun delete(payment: PaymentDomain) {
        viewModelScope.launch {
            viewState.postValue(ViewState.Loading)
            // runCatching also catches a ClassCastException when the argument isn't a
            // CabchargeDomain, so that case ends as ViewState.Error.
            runCatching { cabchargeRepository.deleteCabcharge(payment as CabchargeDomain) }
                .fold({ isSuccess ->
                    if (isSuccess) {
                        // The repository returns a Boolean, and only true counts as a deletion;
                        // false becomes a generic error.
                        viewState.postValue(ViewState.Deleted)
                    } else {
                        viewState.postValue(ViewState.Error(Exception("Error occurs when deleting Cabcharge card")))
                    }
                }, { exception ->
                    viewState.postValue(ViewState.Error(exception))
                })
        }
    }

    fun loadCabcharges() {
        cabchargeRepository.cabcharges
            .subscribeOn(scheduler.io())
            .map { list ->
                // Sorted by default flag, then by date added
                val sortedCabcharges = list.sortedWith(compareBy({
                    it.deefault
                }, {
                    // Instant.parse throws on a malformed date, and that error ends this stream
                    // through onErrorReturn.
                    it.dateAdded?.let(Instant::parse)
                })).toList()
                // Cached as a side effect of the map, so the edit and normal toggles see this
                // sorted order.
                cabcharges = sortedCabcharges
                ViewState.Success(sortedCabcharges)
            }
            .cast(ViewState::class.java)
            .onErrorReturn { ViewState.Error(it) }
            .startWith(ViewState.Loading)
            .observeOn(scheduler.mainThread())
            .subscribe { viewState.postValue(it) }
            .addTo(compositeDisposable)
    }

    override fun showError(throwable: Throwable) {

    }

    override fun onCardInUse() {
        // A card that is in use is reported as Loading rather than as Success, so no card reaches
        // deleteResult.
        deleteResult.postValue(Resource.Loading())
    }

    override fun onCardNotInUse() {
        val card = selectedCabcharge
        if (card != null) {
            deleteResult.postValue(Resource.Success(card))
            // Cleared after posting so that a repeated callback logs instead of posting the same
            // card again.
            selectedCabcharge = null
        } else {
            Timber.d("Nothing to delete in here. Please recheck the caller place")
        }
    }

    override fun onCleared() {
        // cabchargeSubscription is disposed on its own line because it is never added to
        // compositeDisposable.
        compositeDisposable.dispose()
        cabchargeSubscription?.dispose()
        super.onCleared()
    }

    fun observeCabchargeList() {
        cabchargeSubscription = cabchargeRepository
            .cabcharges
            .subscribeOn(scheduler.io())
            .subscribe({ list ->
                cabchargeSubscription?.dispose()
                cabcharges = list
                setDataToNormalState()
            }, { exception ->
                Timber.e(exception)
            })
    }

    fun setDataToEditState() {
        // An empty or not-yet-loaded cache does nothing; every element must be a CabchargeDomain,
        // or the cast throws inside the coroutine.
        if (cabcharges.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val editableCabcharges = arrayListOf<CabchargeDomain>()
            cabcharges?.forEach {
                val cardDomain = (it as CabchargeDomain)
                // Copies with editMode set to true instead of changing the cached items, and the
                // repository persists the whole batch.
                val cardDomainCopy = cardDomain.copy(
                    editMode = true
                )
                editableCabcharges.add(cardDomainCopy)
            }
            cabchargeRepository.updateCabcharges(editableCabcharges)
        }
    }

    fun setDataToNormalState() {
        if (cabcharges.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val normalCabcharges = arrayListOf<PaymentDomain>()
            cabcharges?.forEach {
                val cardDomain = (it as CabchargeDomain)
                val cardDomainCopy = cardDomain.copy(
                    editMode = false
                )
                normalCabcharges.add(cardDomainCopy)
            }
            // The list is built as PaymentDomain and cast back, because updateCabcharges takes
            // CabchargeDomain items.
            cabchargeRepository.updateCabcharges(normalCabcharges.map { it as CabchargeDomain })
        }
    }

    fun setDefaultCabCharge(cabChargeDomain: CabchargeDomain) {
        // defer builds the repository streams only on subscription, which then happens on a
        // background scheduler.
        Observable.defer {
            val cabcharges = cabchargeRepository.cabcharges
            val creditCards = cardOnFileRepository.creditCards
                .toObservable()
            val zipper: (
                List<CabchargeDomain>, List<CreditCardDomain>,
            ) -> Job =
                { cabchargeList, creditCardList ->
                    viewModelScope.launch {
                        // Clears the default flag on every cabcharge and every credit card before
                        // marking the chosen one, so at most one stored card is default
                        // afterwards.
                        cabchargeList.forEach {
                            cabchargeRepository.updateCabcharge(it.copy(deefault = false))
                        }
                        creditCardList.forEach {
                            cardOnFileRepository.updateCreditCard(it.copy(deefault = false))
                        }
                        // Writes a copy of the argument, so any other fields that changed in
                        // storage are overwritten by the caller's version.
                        cabchargeRepository.updateCabcharge(cabChargeDomain.copy(deefault = true))
                        // NETS and PayLah default flags live in prefs, not in the repositories, so
                        // they are turned off here.
                        prefs.setNETSDefault(false)
                        prefs.setPayLahDefault(false)
                        // Reloads so that viewState shows the new default and the re-sorted order.
                        loadCabcharges()
                    }
                }
            // zip pairs the n-th emission of each source and launches one coroutine per pair; the
            // returned Job is ignored by the empty onNext.
            Observable.zip(cabcharges, creditCards, zipper)
        }
            .performOnBack(scheduler)
            .subscribe({ }, {
                it.printStackTrace()
            }).addTo(compositeDisposable)
    }

    /*
     * For setting none default payment is being used
     */
    fun unsetDefaultCabcharge() {
        Observable.defer {
            val cabcharges = cabchargeRepository.cabcharges
            val creditCards = cardOnFileRepository.creditCards
                .toObservable()
            val zipper: (
                List<CabchargeDomain>, List<CreditCardDomain>,
            ) -> Job =
                { cabchargeList, creditCardList ->
                    viewModelScope.launch {
                        cabchargeList.forEach {
                            // The same clearing as in setDefaultCabCharge, but no card is marked
                            // afterwards.
                            cabchargeRepository.updateCabcharge(it.copy(deefault = false))
                        }
                        creditCardList.forEach {
                            cardOnFileRepository.updateCreditCard(it.copy(deefault = false))
                        }
                        // Cash becomes the latest payment and the saved street-hail payment is
                        // cleared, so none of the cards is preselected.
                        prefs.setLatestPayment(CashDomain())
                        prefs.clearLatestStreethailPayment()
                        loadCabcharges()
                    }
                }
            Observable.zip(cabcharges, creditCards, zipper)
        }
            .performOnBack(scheduler)
            .subscribe({ }, {
                it.printStackTrace()
            }).addTo(compositeDisposable)
    }
}
