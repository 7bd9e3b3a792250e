/*
 * Hosts the on-demand Compose screen and acts as its navigator, forwarding payment and shop-front
 * requests to the injected on-demand navigator. A payment chosen elsewhere comes back as a
 * navigation result read in onResume and kept in selectedPaymentDomain. The screen pulls the card
 * registration reference once through takeCardRegRef, which clears it after use. Status bar colour
 * and title are pushed to MainActivity through the getSystemBar callback.
 */
package com.obsatix.comfort.ondemand

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.CdgZigDialogTheme as cdgZigDialogTheme
import com.ralrivio.core.compose.LocalDialogThemeData as localDialogThemeData
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.on_demand_ui.navigation.IOnDemandNavigator
import com.ralrivio.payment.ui.manage.ManagePaymentRootSourceType
import com.ralrivio.navigation.utils.getNavigationResult as navigationResultNoDispose
import org.koin.android.ext.android.inject
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import timber.log.Timber
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.toArgb

class OnDemandFragment : BaseComposeFragment(), IOnDemandNavigator, RalriVioAnalytics {
    private val mainDependencies: GlobalNavigator by inject()
    private val onDemandDependencies: OnDemandDependencies by inject()
    private val prefs: Prefs by inject()
    private val navArgs: OnDemandFragmentArgs by navArgs()
    private var selectedPaymentDomain: PaymentDomain? = null

    // Take the credit card registration reference, then clear it for next time.
    private fun takeCardRegRef(): String? {
        // Only a CreditCardDomain yields a value, and a null domain gives null. Any other payment
        // type makes the cast throw, which is logged and returns null while leaving the stored
        // domain in place.
        return try {
            (selectedPaymentDomain as CreditCardDomain?)?.let {
                selectedPaymentDomain = null
                it.cardRegRef
            } ?: return null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    @Composable
    override fun ScreenContent() {
        // getSystemBar falls back to a light status bar when isEnableStatusBar is null and to the
        // palette default colour when no status bar colour is given. When the host activity is not
        // MainActivity it does nothing.
        ScreenHost(
            fullScreen = navArgs.fullScreen,
            navigator = this,
            getSystemBar = { systemBars, isEnableStatusBar, title ->
                (activity as? MainActivity)?.let { activity ->
                    activity.changeStatusBarColor(
                        isLightStatusBar = isEnableStatusBar ?: true,
                        color = (systemBars?.statusBarColor ?: ColorPalette.defaultColor).toArgb(),
                    )
                    activity.setTitle(title)
                }
            },
            takePaymentCardRegRef = ::takeCardRegRef,
            navigation = this,
        )
    }

    override fun getProviders(): ArrayList<ProvidedValue<*>> {
        return super.getProviders().apply {
            // Builds on the base class's providers, so the screen gets the dialog theme alongside
            // them.
            add(localDialogThemeData provides cdgZigDialogTheme)
        }
    }

    // Not a full-screen layout: the status area is padded.
    override val shouldPaddingStatusArea: Boolean = true

    override fun onResume() {
        super.onResume()
        // This is read on every resume and replaces any earlier value, so returning from the
        // payment screen makes the new choice available to takeCardRegRef.
        selectedPaymentDomain = navigationResultNoDispose<PaymentDomain>("chosenPayment")
        Timber.d("selectedPaymentDomain: $selectedPaymentDomain")
    }

    override fun toChoosePayment(
        currentlySelectedPaymentDomain: PaymentDomain?,
        isCreditCardPaymentOnly: Boolean,
    ) {
        // Opens payment management with the current choice and gives the on-demand screen name as
        // its source.
        onDemandDependencies.navigator().openManagePayment(
            currentlySelectedPaymentDomain,
            ManagePaymentRootSourceType.ON_DEMAND_SCREEN.screenName,
            ""
        )
    }

    override fun toShopFront() {
        onDemandDependencies.navigator().toShopFront()
    }
}
