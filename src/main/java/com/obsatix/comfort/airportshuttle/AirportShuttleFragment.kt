package com.obsatix.comfort.airportshuttle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.DialogTheme
import com.ralrivio.core.compose.TextStyleData
import com.ralrivio.core.compose.localDialogThemeData
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.router.navigator.BusService
import com.ralrivio.navigation.utils.getNavigationResult
import org.koin.android.ext.android.inject
import unnamed.AirportShuttleArgs
import unnamed.AirportShuttleScreen
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.ColorUtils
import unnamed.CoachBookingCallbacks
import unnamed.CoachRouter
import unnamed.DealTrackingEvent
import unnamed.GlobalNavigator
import unnamed.ShopFrontCallbacks
import unnamed.ShuttleTrackingEvent
import unnamed.TextStyleTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
class AirportShuttleFragment: BaseComposeFragment(), CoachBookingCallbacks, ShopFrontCallbacks {

    /**
     * Read lazily from the fragment arguments. The first access throws if no arguments are set.
     */
    private val navArgs by navArgs<AirportShuttleArgs>()
    /**
     * Resolved through Koin on first use, not at construction.
     */
    private val coachRouter by inject<CoachRouter>()
    private val globalNavigator by inject<GlobalNavigator>()
    /**
     * Built once per fragment and exposed to compose through getProviders.
     */
    private val dialogTheme = DialogTheme(
        TextStyleData(
            TextStyleTokens.of(TextStyleTokens.Companion.getDefault()),
            TypographyTokens.getPrimaryTextColor()
        ),
        TextStyleData(
            TextStyleTokens.of(TextStyleTokens.Companion.getDefault()),
            TypographyTokens.getSecondaryTextColor()
        )
    )

    override fun openAirportCoach() {
        coachRouter.getBusNavigator().open(BusService.AIRPORT_COACH)
    }

    override fun trackShuttleEvent(from: ShuttleTrackingEvent) {
        // Shuttle and deal events both go to the same base trackEvent.
        trackEvent(from)
    }

    @Composable
    override fun ScreenContent() {
        AirportShuttleScreen.show(
            screenKey = navArgs.key,
            initialExchangeCallbacks = this,
            onShopFrontClick = { toShopFront() },
            shuttleTrackingCallbacks = this,
            onUpdateStatusColor = { statusColor, isLightStatusBar, title ->
                (this@AirportShuttleFragment.activity as? MainActivity)?.let { mainActivity ->
                    mainActivity.changeStatusBarColor(
                        isLightStatusBar ?: true,
                        ColorUtils.toArgb(statusColor?.getValue() ?: ColorPalette.getDefault())
                    )
                    mainActivity.setTitle(title)
                }
            },
            lastConfirmPayment = getNavigationResult("chosenPayment")
        )
    }

    override fun getProviders(): ArrayList<ProvidedValue<*>> {
        // Keeps the base providers and appends the dialog theme to them.
        return super.getProviders().apply {
            add(
                localDialogThemeData.provides(dialogTheme)
            )
        }
    }


    override fun openDeals(key: DealsKey) {
        globalNavigator.navigate(key)
    }

    override fun trackDealEvent(from: DealTrackingEvent) {
        trackEvent(from)
    }

    override fun openCoachBooking(isFirst: Boolean,
                                  domain: PaymentDomain?,
                                  isSecond: Boolean,
                                  isThird: Boolean,
                                  rootSourceScreen: String) {
        // The flags pass through in their received order and must line up with openBooking's
        // parameters.
        coachRouter.getBusNavigator().openBooking(BusService.AIRPORT_COACH,
        isFirst,
        domain,
        isSecond,
        isThird,
        rootSourceScreen)
    }

    override fun toShopFront() {
        coachRouter.getBusNavigator().toShopFront()
    }


}
