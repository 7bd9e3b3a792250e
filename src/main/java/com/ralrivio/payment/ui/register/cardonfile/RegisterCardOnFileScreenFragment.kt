package com.ralrivio.payment.ui.register.cardonfile

import androidx.compose.runtime.Composable
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.compose.get
import com.adyen.checkout.core.api.Environment
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.state.AdyenRedirectFlow
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.taxi_data.local.entities.booking.BookingData
import java.net.URL
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts RegisterCardOnFileScreen: the card form the view model's payment method opens, made with the view model
 * as its callback; a 3-D Secure redirect is started unless the default browser is unsupported, and its result
 * comes back through AdyenRedirectFlow. A card added from a booking or a street hail goes back to that flow.
 * (RegisterCardOnFileFragment beside it is the older view-based screen of another view model version.)
 */
class RegisterCardOnFileScreenFragment : BaseComposeFragment() {

    private val viewModel: RegisterCardOnFileViewModel by viewModel()
    private val navigator: ComfortNavigator.RegisterCardOnFile by inject()
    private val adyenRedirectFlow: AdyenRedirectFlow by inject()
    private val urlProvider: CdgUrlProvider by inject()

    private fun createCardComponent(paymentMethod: com.adyen.checkout.components.model.paymentmethods.PaymentMethod): CardComponent {
        // The card provider's shopper API (client key, public key) is reached at the app's API host.
        val configuration = CardConfiguration.Builder(requireContext(), CLIENT_KEY)
            .setEnvironment(Environment(URL(urlProvider.ngpApiUrl + "checkoutshopper/")))
            .setShopperLocale(Locale("en", "SG"))
            .setHolderNameRequired(true)
            .setShowStorePaymentField(false)
            .build()
        return CardComponent.PROVIDER.get(this, paymentMethod, configuration, viewModel)
    }

    private fun bookingArgs(data: Any) = (data as BookingData).let {
        BookingArgs.create(it.pickUp, it.firstDestination, it.secondDestination, null, null, null)
    }

    @Composable
    override fun ScreenContent() {
        RegisterCardOnFileScreen(
            viewModel = viewModel,
            adyenRedirectFlow = adyenRedirectFlow,
            linkUrl = null,
            onCreateCardComponent = ::createCardComponent,
            onGetActivity = { requireActivity() },
            onBack = { goBack() },
            onTrackEvent = { (it as? BaseAnalyticsEvent)?.let(::trackEvent) },
            onShowError = { showError(it) },
            onShowLoading = { showLoadingDialog() },
            onHideLoading = { hideLoadingDialog() },
            onShouldHandleAction = { UnsupportedBrowserErrorDialogFragment.showIfUnsupported(this, viewModel.getUnsupportedBrowserConfig()) },
            onNavigateToBooking = { navigator.openBooking(bookingArgs(it)) },
            onNavigateToStreetHail = { navigator.openStreetHail(StreetHailArgs((it as BookingData).selectedPromo)) },
        )
    }

    companion object {
        /** The client key the card form presents to the shopper API (the local backend takes any well-formed one). */
        private const val CLIENT_KEY = "test_LOCALBACKENDCLIENTKEY00000000000"
    }
}
