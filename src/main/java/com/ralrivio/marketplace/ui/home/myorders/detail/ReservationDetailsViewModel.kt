/*
 * Exposes two screen states for one reservation: the outcome of cancelling it and the reservation
 * itself. Each public method launches a coroutine in viewModelScope that collects a use-case flow,
 * maps each Result onto the matching UiResource and writes it to a state flow. Loading a
 * reservation may chain a merchant-details flow whose data is merged into the reservation before
 * publishing.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.params.CancelBookingParameters
import com.ralrivio.marketplace_data.model.params.MerchantDetailParameters
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.model.reservation.ReservationMerchant
import com.ralrivio.marketplace_data.usecases.reservation.CancelBookingUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.marketplace.GetMerchantDetailsUseCase
import com.ralrivio.marketplace_data.usecases.order.GetSingleReservationUseCase
import com.ralrivio.marketplace.util.UiResource

class ReservationDetailsViewModel(
    private val cancelBookingUseCase: CancelBookingUseCase,
    private val getSingleReservationUseCase: GetSingleReservationUseCase,
    private val getMerchantDetailsUseCase: GetMerchantDetailsUseCase
) : ViewModel() {

    private val _cancelReservationStateFlow: MutableStateFlow<UiResource<BookingResult>> =
        MutableStateFlow(UiResource.NoNewData)
    val cancelReservationStateFlow: MutableStateFlow<UiResource<BookingResult>> =
        _cancelReservationStateFlow

    private val _singleReservationStateFlow = MutableStateFlow<UiResource<Reservation>>(UiResource.NoNewData)
    val singleReservationStateFlow = _singleReservationStateFlow.asStateFlow()

    fun cancelReservation(restaurantId: String, reservationId: String) {
        // Set before launching so observers see Loading at once, even if the use case never emits
        // Loading.
        _cancelReservationStateFlow.value = UiResource.Loading
        viewModelScope.launch {
            cancelBookingUseCase.invoke(
                CancelBookingParameters(
                    restaurantId = restaurantId,
                    reservationId = reservationId
                )
            ).collectLatest { result ->
                val state = when (result) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(result.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = result.throwable)
                }
                _cancelReservationStateFlow.value = state
            }
        }
    }

    /**
     * No Loading is set up front here, and repeated calls launch separate collectors that all
     * write the same flow.
     */
    fun getSingleReservation(reservationId: String) {
        viewModelScope.launch {
            // A newer emission cancels the block for the older one, including any merchant lookup
            // still running inside it.
            getSingleReservationUseCase.invoke(reservationId).collectLatest { result ->
                val state = when (result) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(result.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = result.throwable)
                }
                // Mutable so the merchant lookup below can swap in an enriched copy; non-success
                // states pass through unchanged.
                var resource: UiResource<Reservation> = state

                // A reservation without merchant details gets them loaded from its merchant id
                val reservation = (state as? UiResource.Success<Reservation>)?.data
                // An empty merchantId skips the lookup and publishes the reservation as it is.
                if (reservation != null && reservation.merchant == null && reservation.merchantId.isNotEmpty()) {
                    // This nested collect suspends the outer block until the merchant flow
                    // completes.
                    getMerchantDetailsUseCase.invoke(
                        MerchantDetailParameters(reservation.merchantId)
                    ).collectLatest { merchantDetail ->
                        val merchant = merchantDetail.data
                        // With null data the reservation is still published, just without merchant
                        // details.
                        if (merchant != null) {
                            // Phone falls back to detail's phone; name prefers eunioaDetail's
                            // name, then detail's.
                            val merchantEntity = with(merchant) {
                                ReservationMerchant(
                                    lat = latInDouble,
                                    long = longInDouble,
                                    address = address,
                                    imageURL = imageURL,
                                    phone = phone ?: detail?.phone,
                                    name = eunioaDetail?.name ?: detail?.name
                                )
                            }
                            val current = (resource as? UiResource.Success<Reservation>)?.data
                            if (current != null) {
                                resource = UiResource.Success(current.copy(merchant = merchantEntity))
                            }
                        }
                        _singleReservationStateFlow.value = resource
                    }
                }
                // Example: for Success(r) with no merchant and a merchant flow emitting one value,
                // r with that merchant is published inside the lookup, then the same value again
                // here once that flow completes.
                _singleReservationStateFlow.value = resource
            }
        }
    }
}
