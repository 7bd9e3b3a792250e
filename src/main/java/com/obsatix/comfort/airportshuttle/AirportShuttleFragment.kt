/*
 * Hosts the airport shuttle compose app in a fragment and answers its callbacks. ScreenContent
 * passes the key from the fragment's arguments, an analytics hook, a navigator and a toolbar
 * callback into AirportShuttleApp. getProviders adds the dialog theme to the base providers. Back
 * and key navigation go to the Koin-injected GlobalNavigator. Shop-front and booking requests go
 * to the bus navigator from CoachRouter, always for the airport coach service.
 */
package com.obsatix.comfort.airportshuttle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.BaseComposeFragment
import androidx.compose.ui.graphics.toArgb
import com.ralrivio.airport_shuttle_ui.AirportShuttleApp
import com.ralrivio.core.analytics.AnalyticsEvent
import com.ralrivio.core.compose.CdgZigDialogTheme
import com.ralrivio.core.compose.LocalDialogThemeData as localDialogThemeData
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.Navigator2
import com.ralrivio.core.base.BaseKey
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.router.navigator.BusService
import org.koin.android.ext.android.inject
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.navigation.router.navigator.GlobalNavigator
class AirportShuttleFragment: BaseComposeFragment(), CoachBookingCallbacks, ShopFrontCallbacks {

    private val navArgs by navArgs<AirportShuttleArgs>()
    /**
     * Both injections are lazy, so Koin resolves them on first use.
     */
    private val coachRouter by inject<CoachRouter>()
    private val globalNavigator by inject<GlobalNavigator>()
    private val dialogTheme = CdgZigDialogTheme

    /** The shuttle screens' way out: back, the shop front, a deal's key, the payment methods. */
    private val shuttleNavigator = object : Navigator2 {
        override fun navigateBack() = globalNavigator.navigateBack()
        override fun backToShopFront() = toShopFront()
        override fun navigateTo(key: BaseKey) = globalNavigator.navigate(key)
        // Discards every argument except sourceScreen and opens coach booking with false, null,
        // false, false.
        override fun navigateToManagePayment(isWallet: Boolean, cardId: String?, isManageCardEdit: Boolean,
            isBalanceWallet: Boolean, sourceScreen: String) = openCoachBooking(false, null, false, false, sourceScreen)
        override fun navigateToHome() = toShopFront()
    }

    override fun openAirportCoach() {
        coachRouter.getBusNavigator().open(BusService.AIRPORT_COACH)
    }

    override fun trackShuttleEvent(from: ShuttleTrackingEvent) {
        trackEvent(from)
    }

    @Composable
    override fun ScreenContent() {
        // A null isLightStatusBar becomes true, and a null colour becomes
        // ColorPalette.defaultColor before toArgb.
        AirportShuttleApp(
            key = navArgs.key,
            analyticsEvent = AnalyticsEvent(::trackShuttleEvent),
            onNavigateToShopfrontScreen = { toShopFront() },
            asNavigator = shuttleNavigator,
            onChangeToolbar = { statusColor, isLightStatusBar, title ->
                (this@AirportShuttleFragment.activity as? MainActivity)?.let { mainActivity ->
                    mainActivity.changeStatusBarColor(
                        isLightStatusBar ?: true,
                        (statusColor ?: ColorPalette.defaultColor).toArgb()
                    )
                    // Runs only when the host activity is a MainActivity; otherwise colour and
                    // title changes are dropped.
                    mainActivity.setTitle(title)
                }
            }
        )
    }

    override fun getProviders(): ArrayList<ProvidedValue<*>> {
        // Keeps the base providers and appends one so that content reading localDialogThemeData
        // gets CdgZigDialogTheme.
        return super.getProviders().apply {
            add(
                localDialogThemeData.provides(dialogTheme)
            )
        }
    }


    override fun openDeals(key: DealsKey) {
        globalNavigator.navigate(key)
    }

    /**
     * Deal events share the same trackEvent path as shuttle events.
     */
    override fun trackDealEvent(from: DealTrackingEvent) {
        trackEvent(from)
    }

    override fun openCoachBooking(isFirst: Boolean,
                                  domain: PaymentDomain?,
                                  isSecond: Boolean,
                                  isThird: Boolean,
                                  rootSourceScreen: String) {
        coachRouter.getBusNavigator().openBooking(BusService.AIRPORT_COACH,
        isFirst,
        domain,
        isSecond,
        isThird,
        rootSourceScreen)
    }

    /**
     * Also reached from backToShopFront, navigateToHome and onNavigateToShopfrontScreen.
     */
    override fun toShopFront() {
        coachRouter.getBusNavigator().toShopFront()
    }


}
