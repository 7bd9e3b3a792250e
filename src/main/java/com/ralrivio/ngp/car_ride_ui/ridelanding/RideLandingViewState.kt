package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.location.Location
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlin.Pair
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * @param isLoading the loading state
 * @param customerName the customer's name
 * @param places the user's favorite places
 * @param selectedPayment the currently selected payment method
 * @param selectedPromo the promo code the user selected
 */
data class RideLandingViewState(
    val isLoading: MutableStateFlow<Boolean?> = MutableStateFlow(false),
    val customerName: MutableStateFlow<String?> = MutableStateFlow(null),
    val places: MutableStateFlow<List<NgpFavorite>?> = MutableStateFlow(null),
    val placesUiState: MutableStateFlow<List<CompositeItems>?> = MutableStateFlow(null),
    val selectedPayment: MutableStateFlow<PaymentDomain?> = MutableStateFlow(null),
    val selectedPromo: MutableStateFlow<NgpPromoCode?> = MutableStateFlow(null),
    val recentLocationList: MutableStateFlow<List<NgpAddress>?> = MutableStateFlow(null),
    val promoCodeErrorMessage: MutableSharedFlow<Pair<Int, String?>> =
        MutableSharedFlow(replay = 1),
    val isShowAirportBottomSheet: MutableStateFlow<Boolean?> = MutableStateFlow(false),
    val placeRemoved: MutableStateFlow<NgpAddress?> = MutableStateFlow(null),
    val currentLocation: MutableStateFlow<Location?> = MutableStateFlow(null),
)
