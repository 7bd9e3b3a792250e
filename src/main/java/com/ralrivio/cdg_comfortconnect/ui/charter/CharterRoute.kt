/*
 * Adapts booking inputs from navigation into the charter screen. A missing pick-up or drop-off is
 * replaced with a default-constructed AddressDomain, and every other argument is forwarded
 * unchanged to CharterScreen. Callbacks carry navigation back out, and creditCard is a mutable
 * flow whose reference both the caller and the screen hold.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import androidx.compose.runtime.Composable
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("LongParameterList", "LongMethod")
@Composable
fun BookingRoute(
    onRedirectToHome: () -> Unit,
    onClickPickUpDropOff: (AddressDomain?, AddressDomain?, Boolean) -> Unit,
    pickUp: AddressDomain?,
    dropOff: AddressDomain?,
    onClickPayment: () -> Unit,
    creditCard: MutableStateFlow<CreditCardDomain?>,
    viewModel: CharterViewModel,
    navigateToSuccess: () -> Unit,
    navigateToCheckOutFailed: () -> Unit,
    favItem: String,
    isEnabled: Boolean,
    analytics: AnalyticEvent
) {
    // Null becomes an empty-constructed address, so CharterScreen always receives non-null pick-up
    // and drop-off values.
    val internalPickupAddress = pickUp ?: AddressDomain()
    val internalDropOffAddress = dropOff ?: AddressDomain()

    // Arguments are positional, so their order must match CharterScreen's parameters; four of them
    // share the () -> Unit type, so swapping them would still compile.
    CharterScreen(
        onRedirectToHome,
        onClickPickUpDropOff,
        internalPickupAddress,
        internalDropOffAddress,
        onClickPayment,
        creditCard,
        viewModel,
        navigateToSuccess,
        navigateToCheckOutFailed,
        favItem,
        isEnabled,
        analytics
    )
}
