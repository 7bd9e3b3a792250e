package com.ralrivio.payment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * Base of the screens that manage one kind of stored payment card. Before a card is removed,
 * [checkCardInUse] asks whether an active booking is paid with it.
 */
abstract class BasePaymentViewModel(
    getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    open val bookingRepository: BookingRepository,
    open val configRepository: ConfigDataContract.Repository,
    open val scheduler: Scheduler,
    open val compositeDisposable: CompositeDisposable,
) : ViewModel() {

    open val activeBookingsUseCase: NgpGetActiveBookingsUseCase = getActiveBookingsUseCase

    abstract fun showError(throwable: Throwable)

    /** An active booking is paid with the card. */
    abstract fun onCardInUse()

    /** No active booking is paid with the card. */
    abstract fun onCardNotInUse()

    /** Answers through [onCardInUse] / [onCardNotInUse], or [showError] when the bookings can't be read. */
    fun checkCardInUse(cardRegRef: String?) {
        viewModelScope.launch {
            when (val result = activeBookingsUseCase()) {
                is Result.Success ->
                    if (result.data.any { it.cardRegRef == cardRegRef }) onCardInUse() else onCardNotInUse()
                else -> result.exceptionOrNull()?.let(::showError)
            }
        }
    }
}
