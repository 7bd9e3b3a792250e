/*
 * Hosts the Zig Around Compose screen inside a fragment and serves as that screen's callbacks and
 * analytics sink. Booking, shop-front and service selection go to the bus navigator from the
 * injected CoachRouter, while deals go to the global navigator. The screen reports status bar
 * colour, font mode and title back through a lambda, which are applied only when the host activity
 * is a MainActivity.
 */
package com.obsatix.comfort.zigaround

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.airportshuttle.CoachRouter
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.DialogTheme
import com.ralrivio.core.compose.TextStyleData
import com.ralrivio.core.compose.LocalDialogThemeData as localDialogThemeData
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.router.navigator.BusService
import org.koin.android.ext.android.inject
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.zig_around_ui.ZigAroundCallbacks
import com.ralrivio.zig_around_ui.navigation.ZigAroundScreen

class ZigAroundFragment : BaseComposeFragment(), ZigAroundCallbacks, RalriVioAnalytics {

    /**
     * Read lazily from the fragment's arguments, so first use must come after the arguments are
     * attached.
     */
    private val navArgs: ZigAroundArgs by navArgs()
    /**
     * Both navigators are resolved lazily through Koin on first access.
     */
    private val busRouter: CoachRouter by inject()
    private val globalNavigator: GlobalNavigator by inject()

    /**
     * The dialogs' title and description in the design system's title and body styles.
     */
    private val dialogTheme: DialogTheme = DialogTheme(
        titleTheme = TextStyleData(
            style = TypographyTokens.titleStyle()
        ),
        descriptionTheme = TextStyleData(
            style = TypographyTokens.bodyStyle()
        )
    )

    /**
     * The navigator is fetched from busRouter on every call rather than cached.
     */
    override fun onZigAroundSelected() {
        busRouter.getBusNavigator().open(BusService.ZIG_AROUND)
    }

    @Composable
    override fun ScreenContent() {
        // The fragment itself is passed twice, since it implements both ZigAroundCallbacks and
        // RalriVioAnalytics.
        ZigAroundScreen(navArgs.args, this, this, { statusBarColor, statusBarFontDarkTheme, title ->
            (activity as? MainActivity)?.apply {
                // A null font flag falls back to true and a null colour to the palette's default,
                // then converted to an ARGB int.
                changeStatusBarColor(
                    statusBarFontDarkTheme ?: true,
                    (statusBarColor ?: ColorPalette.defaultColor).toArgb()
                )
                setTitle(title)
            }
        })
    }

    /**
     * Every flag is forwarded unchanged, with the service fixed to ZIG_AROUND.
     */
    override fun navigateWithPayment(
        isRebook: Boolean,
        domain: PaymentDomain?,
        isPreBooked: Boolean,
        isFromDeeplink: Boolean,
        rootSourceScreen: String,
    ) {
        busRouter.getBusNavigator().openBooking(
            BusService.ZIG_AROUND,
            isRebook,
            domain,
            isPreBooked,
            isFromDeeplink,
            rootSourceScreen,
        )
    }

    override fun getProviders(): ArrayList<ProvidedValue<*>> {
        // Appending to the parent's list keeps the base providers, so the dialog theme is added
        // alongside them rather than replacing them.
        val superProviders = super.getProviders()
        superProviders.add(localDialogThemeData.provides(dialogTheme))
        return superProviders
    }

    override fun openDeals(key: DealsKey) {
        globalNavigator.navigate(key)
    }

    override fun toShopFront() {
        busRouter.getBusNavigator().toShopFront()
    }
}
