/*
 * Hosts the airport transfer Compose screen and acts as its navigator and analytics sink, sending
 * back, payment, shop-front and rewards actions to the global navigator or to the view model's
 * payment manager. A payment chosen elsewhere arrives as the "chosenPayment" navigation result on
 * each resume and is held in selectedPayment until the screen asks for its card reference. When
 * the view is created, a shop-front click event is logged if the navigation key carries a booking
 * URL.
 */
package com.obsatix.comfort.airporttransfer

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.airport_transfer_ui.AirportTransferApp
import com.ralrivio.airport_transfer_ui.analyticevents.EventDetail
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.CdgZigDialogTheme as cdgZigDialogTheme
import com.ralrivio.core.compose.LocalDialogThemeData as localDialogThemeData
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.navigation.utils.getNavigationResult
import com.ralrivio.payment.ui.manage.ManagePaymentRootSourceType
import org.koin.android.ext.android.inject
import com.ralrivio.core.analytics.base.AnalyticsEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import java.util.ArrayList

class AirportTransferFragment : BaseComposeFragment(), AirportTransferActions, RalriVioAnalytics {

    private val navArgs: AirportTransferArgs by navArgs()
    private val viewModel: AirportTransferViewModel by inject()
    private val prefs: Prefs by inject()

    private var selectedPayment: PaymentDomain? = null

    // Hands out the card reference of the chosen credit card once, then clears the selection.
    private fun consumeCardRegRef(): String? {
        return try {
            // A payment that is not a CreditCardDomain makes this cast throw; the catch then
            // returns null and leaves selectedPayment as it was, so only credit cards yield a
            // reference.
            val cc = selectedPayment as CreditCardDomain?
            if (cc != null) { selectedPayment = null; cc.cardRegRef } else null
        } catch (_: Exception) { null }
    }

    @Composable
    override fun ScreenContent() {
        // Onboarding shows until the preference records the guideline as seen, and toolbar changes
        // reach the activity only when the host is a MainActivity.
        AirportTransferApp(
            key = navArgs.key,
            navigator = this,
            onChangeToolbar = { textColor: Color?, isNightModeTextColor: Boolean?, title: String? ->
                (activity as? MainActivity)?.let { mainActivity ->
                    mainActivity.changeStatusBarColor(
                        isLightStatusBar = isNightModeTextColor ?: true,
                        color = (textColor ?: ColorPalette.defaultColor).toArgb()
                    )
                    mainActivity.title = title
                }
            },
            requestCardRegRef = { consumeCardRegRef() },
            analyticsEvent = this,
            showOnboarding = !prefs.isShowedAirportTransferGuideline
        )
    }

    private val globalNavigator by inject<GlobalNavigator>()

    override fun onBackClicked() {
        globalNavigator.navigateBack()
    }

    override fun openPaymentManager(
        showPaymentList: Boolean,
        domain: PaymentDomain?,
        isSelectable: Boolean,
        isCancellable: Boolean,
    ) {
        // skipCheckPayment is fixed to false, while the screen type and filter note tell the
        // payment manager which screen opened it; domain is passed as the payment to ignore.
        viewModel.paymentManager.open(
            showPaymentList = showPaymentList,
            domainIgnorePayment = domain,
            isSelectable = isSelectable,
            isCancellable = isCancellable,
            skipCheckPayment = false,
            screenType = ManagePaymentRootSourceType.AIRPORT_TRANSFER_SCREEN.screenName,
            note = getString(R.string.payment_filter_note),
        )
    }

    override fun getProviders(): ArrayList<ProvidedValue<*>> {
            val providers = super.getProviders()
            // Adds the dialog theme on top of the base providers, so dialogs in this screen's
            // composition read it through localDialogThemeData.
            providers.add(localDialogThemeData provides cdgZigDialogTheme)
            return providers
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the payment manager replaces any earlier
        // unconsumed selection with the current result.
        selectedPayment = getNavigationResult<PaymentDomain>("chosenPayment")
    }

    /**
     * Kept on the fragment rather than the view, so the event fires at most once per fragment
     * instance even when the view is recreated on returning from the back stack.
     */
    private var shopFrontTrackPending = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bookingUrl = navArgs.key?.bookingUrl
        if (!bookingUrl.isNullOrBlank() && shopFrontTrackPending) {
            shopFrontTrackPending = false
            trackEvent(
                AnalyticsEvent(
                    "AirportTransfer_shopfront_click",
                    EventDetail.CLICK,
                    "AirportTransfer_shopfront_click"
                )
            )
        }
    }

    override fun toShopFront() {
        viewModel.paymentManager.toShopFront()
    }

    override fun toRewards() = globalNavigator.toRewards()
}
