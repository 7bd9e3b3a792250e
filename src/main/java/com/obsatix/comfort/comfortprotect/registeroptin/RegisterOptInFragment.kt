/*
 * Hosts the Compose opt-in registration screen and forwards its user actions to an OptInNavigator
 * created by RegisterOptInFactory. onViewCreated copies the opt-in flag from the navigation
 * arguments, and that flag is passed to every continue, Singpass and submit call. Two EventBus
 * @Subscribe methods handle GetSingpassDetailsEvent and OptInManualEvent by submitting the opt-in:
 * the first with the event's Singpass details, the second without them. The continue action and
 * both subscribers first pass the same BookingAnalyticsEvent to oz3.c().l.
 */
package com.obsatix.comfort.comfortprotect.registeroptin

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.events.GetSingpassDetailsEvent
import com.ralrivio.core.events.OptInManualEvent
import org.koin.android.ext.android.inject
import unnamed.BookingAnalyticsEvent
import com.obsatix.comfort.navigator.taxi.ngp.OptInNavigator
import unnamed.OptInScreen
import unnamed.RegisterOptInFactory
import com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.RegisterOptInFragmentArgs
import unnamed.cs5
import unnamed.oz3
import org.greenrobot.eventbus.Subscribe

class RegisterOptInFragment() : BaseComposeFragment() {

    private val navArgs: RegisterOptInFragmentArgs by navArgs()
    private val factory: RegisterOptInFactory by inject()

    /**
     * Created lazily, so the factory is asked for a navigator only when a user action or event
     * first needs it.
     */
    private val presenter: OptInNavigator by lazy { createPresenter() }

    /**
     * Stays false until onViewCreated copies isOptedIn() from the navigation arguments.
     */
    private var optedIn: Boolean = false

    @Composable
    override fun ScreenContent() {
        OptInScreen(
                modifier = Modifier.fillMaxSize(),
                onContinue = { onContinueClicked() },
                onSingpass = { onSingpassClicked() },
                onBack = { navigateBack() }
        )
    }

    private fun createPresenter(): OptInNavigator {
        return factory.createOptInNavigator()
    }

    private fun navigateBack() {
        goBack()
    }

    private fun onContinueClicked() {
        oz3.c().l(BookingAnalyticsEvent("booking - verifyinformation"))
        // The second argument is null because this path carries no Singpass details.
        presenter.onContinue(optedIn, null)
    }

    private fun onSingpassClicked() {
        presenter.onSingpass(optedIn = optedIn)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)
                ?.setStatusBarColourInt(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.background_grey
                        )
                )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        optedIn = navArgs.isOptedIn()
    }

    @Subscribe
    fun onEvent(event: GetSingpassDetailsEvent) {
        oz3.c().l(BookingAnalyticsEvent("booking - verifyinformation"))
        // Submits with the result of cs5.a(this), the stored opt-in flag and the Singpass detail
        // carried by the event.
        presenter.submitOptIn(cs5.a(this), optedIn, event.singpassDetail)
    }

    @Subscribe
    fun onEvent(event: OptInManualEvent) {
        oz3.c().l(BookingAnalyticsEvent("booking - verifyinformation"))
        // Makes the same submission as the Singpass event handler, except that singpassDetail is
        // explicitly null.
        presenter.submitOptIn(cs5.a(this), optedIn, singpassDetail = null)
    }
}
