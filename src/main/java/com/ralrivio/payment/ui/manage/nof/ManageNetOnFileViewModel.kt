/*
 * Manages card-on-file payment state for a screen and can clear every default payment choice.
 * Setting a LocalApi starts the card-in-use check for the current NOFContext muid. The onCardInUse
 * and onCardNotInUse overrides turn that check into Loading or Success on localApiResult.
 * unsetDefaultNof clears the PayLah preference, loads cabcharges and credit cards, marks each one
 * as non-default and records cash as the latest payment. Subscriptions go into
 * compositeDisposable, which onCleared disposes.
 */
package com.ralrivio.payment.ui.manage.nof

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBack
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.payment.ui.BasePaymentViewModel
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import kotlinx.coroutines.launch
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import unnamed.LiveValue
import unnamed.LocalApi
import unnamed.Resource
import io.reactivex.disposables.CompositeDisposable

class ManageNetOnFileViewModel(
    private val cabchargeRepository: CabchargeRepository,
    private val cardOnFileRepository: CardOnFileRepository,
    override val bookingRepository: BookingRepository,
    override val getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    override val scheduler: Scheduler,
    override val configRepository: ConfigDataContract.Repository,
    override val compositeDisposable: CompositeDisposable,
    private val prefs: Prefs,
) : BasePaymentViewModel(
    getActiveBookingsUseCase,
    bookingRepository,
    configRepository,
    scheduler,
    compositeDisposable
) {

    val viewState = LiveValue<ViewState>()

    private var localApi: LocalApi? = null
    /**
     * Observers read this to see whether the held LocalApi is ready: Loading while a card is in
     * use, Success carrying the LocalApi otherwise.
     */
    val localApiResult = LiveValue<Resource<LocalApi>>()

    override fun showError(throwable: Throwable) {

    }

    override fun onCardInUse() {
        localApiResult.postValue(Resource.Loading())
    }

    /**
     * With no LocalApi set, nothing is posted, so localApiResult keeps its previous value, for
     * example Loading.
     */
    override fun onCardNotInUse() {
        localApi ?: showError(Throwable("Please try again later"))
        localApi?.let {
            localApiResult.postValue(Resource.Success(it))
        }
    }

    /**
     * The LocalApi is stored before the check starts, so onCardNotInUse can post it as Success.
     */
    fun setLocalApi(localAPI: LocalApi) {
        this.localApi = localAPI
        checkCardInUse(NOFContext.instance.muid)
    }

    /**
     * Only the PayLah flag is cleared here; the cabcharge and card defaults are cleared later in
     * onNofSourcesLoaded.
     */
    fun unsetDefaultNof() {
        if (prefs.payLahDefault) {
            prefs.payLahDefault = false
        }

        // The success handler is empty because onNofSourcesLoaded does the work; errors are only
        // printed.
        io.reactivex.a.defer { combineNofSources() }
            .performOnBack(scheduler)
            .subscribe({}, {
                it.printStackTrace()
            }).addTo(compositeDisposable)
    }

    private fun combineNofSources(): io.reactivex.a<Unit> {
        return io.reactivex.a
            .zip(
                cabchargeRepository.getCabcharges(),
                cardOnFileRepository.creditCards.y(),
                { cabcharges, creditcards -> onNofSourcesLoaded(cabcharges, creditcards) }
            )
    }

    /**
     * Runs once both source lists have loaded.
     */
    private fun onNofSourcesLoaded(cabcharges: List<CabchargeDomain>, creditcards: List<CreditCardDomain>) {
        // Clear the default flag on every saved cabcharge and credit card
        viewModelScope.launch {
            // The updates are launched in viewModelScope, so they are cancelled if the view model
            // is cleared before they finish.
            cabcharges.forEach { cabchargeRepository.updateCabcharge(it.copy(isDefault = false)) }
            creditcards.forEach { cardOnFileRepository.updateCreditCard(it.copy(isDefault = false)) }
        }

        // These preference writes run right away and do not wait for the launched updates to
        // finish.
        prefs.setLatestPayment(CashDomain())
        prefs.clearLatestStreethailPayment()
    }

    /**
     * Disposing here stops a pending unsetDefaultNof chain before the base cleanup runs.
     */
    override fun onCleared() {
        compositeDisposable.d()
        super.onCleared()
    }

}
