/*
 * Hosts the register opt-in Compose content in a fragment and routes its actions. Close and cancel
 * go back. Confirm logs a screen event and opens SingPass registration with no detail. A
 * fragment-result listener on REQUEST_TO_REGISTER_OPT_IN reads a SingPassDetail from the result
 * bundle and opens the same route with that detail, logging the same event. Dependencies come from
 * Koin.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose.RegisterOptInUiContent
import org.koin.android.ext.android.inject

class RegisterOptInFragment : BaseComposeFragment() {

    companion object {
        /**
         * Other screens must post their result under this key for the listener in onCreate to
         * receive it.
         */
        const val REQUEST_TO_REGISTER_OPT_IN = "RequestToRegisterOptIn"
    }

    /**
     * fromComfortProtectLanding is passed unchanged to both navigation calls.
     */
    private val navArgs: RegisterOptInFragmentArgs by navArgs()

    private val navMap: ComfortNavMap by inject()

    /**
     * The navigator is fetched from the injected map on first use, not at construction.
     */
    private val navigator: ComfortNavigator.RegisterOptIn by lazy { navMap.registerOptIn }

    private val appConfigDelegate: AppConfigDelegate by inject()

    private val screenAnalytics: ScreenAnalytics by inject()

    @Composable
    override fun ScreenContent() {
       val modifier = Modifier
            .fillMaxSize()
            .statusBarAware()

        // isChecked comes straight from the app config flag each time this content recomposes.
        RegisterOptInUiContent(
            modifier = modifier,
            isChecked = appConfigDelegate.isSingPassSignUpComfortProtectEnabled,
            onCloseClick = {
                goBack()
            },
            onConfirmClick = {
                screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - verifyinformation"))
                navigator.openRegisterOptInWithSingPass(navArgs.fromComfortProtectLanding, null)
            },
            onCancelClick = {
                goBack()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, so the fragment result API delivers results only
        // while this fragment is at least started. If the bundle lacks the key, getParcelable
        // yields null and the navigation matches the confirm path.
        setFragmentResultListener(REQUEST_TO_REGISTER_OPT_IN) { _, bundle ->
            val singPassDetail = bundle.getParcelable<SingPassDetail?>("SING_PASS_DETAIL_KEY")
            screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - verifyinformation"))
            navigator.openRegisterOptInWithSingPass(navArgs.fromComfortProtectLanding, singPassDetail)
        }
    }
}
