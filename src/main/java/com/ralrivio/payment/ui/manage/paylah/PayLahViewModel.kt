/*
 * Checks whether a card registration reference is still used by an active booking and publishes
 * the outcome as a one-shot event; it also clears default payment flags so cash becomes the latest
 * payment. The config flag picks the lookup path: a coroutine in viewModelScope through the NGP
 * use case, or an Rx stream through the booking repository. Rx subscriptions share one
 * CompositeDisposable that is released in onCleared. Callers should observe getCardRegResult
 * before calling checkCardRegistered, because the result only arrives through that event.
 */
package com.ralrivio.payment.ui.manage.paylah

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBack
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.payment_data.use_case.GetPayLahECStatusUseCase
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import kotlinx.coroutines.launch
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import io.reactivex.disposables.CompositeDisposable
import com.ralrivio.ngp.payment_data.repository.PayLahRepository
import com.ralrivio.payment.ui.Resource
import com.ralrivio.payment.ui.SingleLiveEvent

class PayLahViewModel
constructor(
        private val config: ConfigDataContract.Repository,
        private val ngpGetActiveBookingUseCase: NgpGetActiveBookingsUseCase,
        private val getPaylahECStatusUseCase: GetPayLahECStatusUseCase,
        private val paylahRepository: PayLahRepository,
        private val cabchargeRepository: CabchargeRepository,
        private val cardOnFileRepository: CardOnFileRepository,
        private val bookingRepository: BookingRepository,
        private val scheduler: Scheduler,
        private val prefs: Prefs,
        private val authPrefs: AuthPrefs) : ViewModel() {

    // Holds the subscriptions from unsetDefaultPayLah and checkActiveBookings so that disposing it
    // in onCleared cancels any that are still running.
    private var disposables = CompositeDisposable()
    // Receives Success holding the reference when no active booking uses it, and Error when one
    // does or when the lookup fails.
    private val cardRegResult: SingleLiveEvent<Resource<String>> = SingleLiveEvent()

    // Both paths post to cardRegResult and return nothing themselves; the early return keeps the
    // Rx path from also running when NGP is enabled.
    fun checkCardRegistered(cardRegRef: String) {
        if (config.isNgpEnabled()) {
            getActiveBookingNgp(cardRegRef)
            return
        }
        checkActiveBookings(cardRegRef)
    }

    fun getCardRegResult(): SingleLiveEvent<Resource<String>> {
        return cardRegResult
    }

    fun unsetDefaultPayLah() {
        // The NETS default is written only when it is currently set, so an already cleared flag is
        // not written again.
        if (prefs.getNETSDefault()) prefs.setNETSDefault(false)

        val sl =
                io.reactivex.Observable.defer {
                            // Zip pairs the first cabcharge list with the first credit card list;
                            // its combined value is discarded, because the work happens as side
                            // effects inside the combining function.
                            io.reactivex.Observable.zip(
                                    cabchargeRepository.cabcharges,
                                    cardOnFileRepository.creditCards.toObservable(),
                                    { cabcharges: List<CabchargeDomain>,
                                            creditcards: List<CreditCardDomain> ->
                                        // Clear the default flag on every saved cabcharge and credit card
                                        viewModelScope.launch {
                                            cabcharges.forEach {
                                                cabchargeRepository.updateCabcharge(it.copy(deefault = false))
                                            }
                                            creditcards.forEach {
                                                cardOnFileRepository.updateCreditCard(it.copy(deefault = false))
                                            }
                                        }
                                        // This runs right after the coroutine is launched, not
                                        // after the card updates finish, so the latest payment can
                                        // become cash before the flags are cleared.
                                        prefs.setLatestPayment(CashDomain())
                                        prefs.clearLatestStreethailPayment()
                                    })
                        }
                        .performOnBack(scheduler)
                        .subscribe(
                                { },
                                { it.printStackTrace() })
        sl.addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun checkActiveBookings(cardRegRef: String) {
        val sl =
                bookingRepository
                        .fetchActiveBookings()
                        .performOnBack(scheduler)
                        .subscribe(
                                {
                                    // With active bookings referencing "A" and "B", a cardRegRef
                                    // of "C" filters to empty and posts Success("C"), while "A"
                                    // posts Error.
                                    val filteredList = it.list.filter { i -> i.cardRegRef == cardRegRef }
                                    if (filteredList.isEmpty()) {
                                        cardRegResult.postValue(Resource.Success(cardRegRef))
                                    } else {
                                        cardRegResult.postValue(Resource.Error())
                                    }
                                },
                                { cardRegResult.postValue(Resource.Error()) })
        sl.addTo(disposables)
    }

    private fun getActiveBookingNgp(cardRegRef: String) {
        viewModelScope.launch {
            var result = ngpGetActiveBookingUseCase.invoke()

            if (result is Result.Success) {
                val filteredList = result.data.filter { i -> i.cardRegRef == cardRegRef }
                if (filteredList.isEmpty()) {
                    cardRegResult.postValue(Resource.Success(cardRegRef))
                } else {
                    cardRegResult.postValue(Resource.Error())
                }
            }

            // Checked separately from the success branch, so a result that is neither Success nor
            // carries an exception posts nothing.
            if (result.exceptionOrNull() != null) {
                cardRegResult.postValue(Resource.Error())
            }
        }
    }
}
