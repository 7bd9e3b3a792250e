/*
 * Drives the Cabcharge card registration screen: it runs the registration use case, refreshes the
 * token on demand, and after registration looks up the registered card and decides where to
 * navigate. Results and errors reach the view as RegisterCabchargeViewState values posted to
 * viewState. Navigation goes through a shared flow of RegisterCabChargeNavEvents. One random
 * session id, fixed for the ViewModel's lifetime, is sent both with the registration request and
 * with the registered-card lookup.
 */
package com.ralrivio.payment.ui.register.cabcharge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrivio.analytics.events.AnalyticsManagePaymentEvent
import com.ralrivio.analytics.payment.PaymentAnalytics
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.auth_data.domain.usecase.NgpRefreshTokenUseCase
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.domain.usecase.ngp.RegisterCabChargeUseCase
import com.ralrivio.taxi_data.local.entities.booking.BookingData
import com.google.gson.GsonBuilder

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class RegisterCabchargeViewModel(
    private val repository: CabchargeRepository,
    private val ngpRefreshTokenUseCase: NgpRefreshTokenUseCase,
    private val registerCabChargeUseCase: RegisterCabChargeUseCase,
    private val appConfigDelegate: AppConfigDelegate,
    private val deviceUID: String,
    private val paymentAnalytics: PaymentAnalytics,
) : ViewModel(), AppConfigDelegate by appConfigDelegate {

    val viewState = MutableLiveData<RegisterCabchargeViewState>()

    /**
     * With no replay, an event emitted while nothing collects navEventsFlow is dropped rather than
     * queued.
     */
    private val _navEvents = MutableSharedFlow<RegisterCabChargeNavEvents>()
    val navEventsFlow: Flow<RegisterCabChargeNavEvents> = _navEvents

    /**
     * Emits on viewModelScope so callers need not suspend, and the launch is cancelled along with
     * the ViewModel.
     */
    private fun sendNavEvent(events: RegisterCabChargeNavEvents) = viewModelScope.launch {
        _navEvents.emit(events)
    }

    private val sessionId = UUID.randomUUID().toString()
    fun fetchRegisterCabchargeParams() {
        viewModelScope.launch {
            // True when the repository holds no card registration references; it is sent to the
            // use case as the string "true" or "false".
            val hasRegistered = repository.getCardRegRefs().isEmpty()
            val param = RegisterCabChargeUseCase.Param(
                deviceUID,
                hasRegistered.toString(),
                sessionId
            )
            // A success with null data is still reported as an Error, and a failure that carries
            // no exception falls back to a generic UnknownError.
            registerCabChargeUseCase(param) { result ->
                when {
                    result.succeeded() -> {
                        result.data?.let {
                            viewState.postValue(RegisterCabchargeViewState.RegisterCabchargeResult(it))
                        } ?: kotlin.run {
                            viewState.postValue(RegisterCabchargeViewState.Error(UnknownError("Something went wrong")))
                        }
                    }
                    else ->
                        viewState.postValue(RegisterCabchargeViewState.Error(result.exceptionOrNull() ?: UnknownError("Something went wrong")))
                }
            }
        }
    }

    /**
     * Emits GoBack with no card details, unlike the post-registration path in
     * retrieveRegisteredCard.
     */
    fun goBack() {
        sendNavEvent(RegisterCabChargeNavEvents.GoBack())
    }

    fun refreshToken() {
        viewModelScope.launch {
            val result = ngpRefreshTokenUseCase.invoke()
            when {
                result.succeeded() -> viewState.postValue(RegisterCabchargeViewState.TokenRefreshed(true))
                else -> viewState.postValue(RegisterCabchargeViewState.Error(result.exceptionOrNull() ?: Throwable("Please try again later")))
            }
        }
    }

    fun retrieveRegisteredCard() {
        viewModelScope.launch {
            // Uses the same sessionId that fetchRegisterCabchargeParams sent with the registration
            // request.
            val result = repository.getRegisteredCabchargeCard(sessionId)
            if (result is Result.Success) {
                val card: CabchargeDomain = result.data
                // Analytics are tracked only after a successful lookup, before any navigation
                // event is sent.
                paymentAnalytics.trackManagePayment(
                    AnalyticsManagePaymentEvent(
                        type = 4,
                        paymentMethod = "Cabcharge"
                    )
                )
                // The booking context is read as JSON from preferences; a missing BOOKING_DATA
                // string makes Gson return null, which leads to GoBack below.
                val bookingData: BookingData? =
                    GsonBuilder().create().fromJson<BookingData>(
                        ModelPreferencesManager.preferences.getString("BOOKING_DATA", null),
                        BookingData::class.java
                    )
                bookingData?.let {
                    // isBooking is checked before isStreetHail, so booking data with both flags
                    // set routes to booking.
                    if (bookingData.isBooking) {
                        sendNavEvent(RegisterCabChargeNavEvents.GoToBooking)
                    } else if (bookingData.isStreetHail) {
                        sendNavEvent(RegisterCabChargeNavEvents.GoToStreetHail)
                    } else {
                        sendNavEvent(
                            RegisterCabChargeNavEvents.GoBack(
                                card.maskCardNo,
                                card.isDefault()
                            )
                        )
                    }
                } ?: kotlin.run {
                    sendNavEvent(
                        RegisterCabChargeNavEvents.GoBack(
                            card.maskCardNo,
                            card.isDefault()
                        )
                    )
                }
            }
            // Checked separately from the success branch; any exception carried by the result is
            // logged and posted as an Error state.
            result.exceptionOrNull()?.let { e ->
                Timber.e(e)
                viewState.postValue(RegisterCabchargeViewState.Error(e))
            }
        }
    }
}
