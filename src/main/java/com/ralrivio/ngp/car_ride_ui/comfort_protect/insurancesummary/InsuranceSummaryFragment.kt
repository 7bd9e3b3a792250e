/*
 * Shows the insurance summary screen in Compose and routes its buttons, fragment results and
 * view-model events to navigation and analytics. The view model is started with the key from the
 * navigation arguments, and its view state drives the content, including a total fare string.
 * One-off events arrive on a separate flow that is collected only while the view is at least
 * STARTED, and they lead to error dialogs or navigation. A fragment result carrying an optional
 * SingPassDetail opens the same SingPass insurance screen as the verify button, but with that
 * detail.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.analytics.taxi.InsuranceEvent
import com.ralrivio.analytics.taxi.InsuranceType
import com.ralrivio.analytics.insurance.InsuranceAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary.compose.InsuranceSummaryUiContent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class InsuranceSummaryFragment : BaseComposeFragment() {

    private val viewModel: InsuranceSummaryViewModel by viewModel()

    private val navMap: ComfortNavMap by inject()

    private val navArgs: InsuranceSummaryFragmentArgs by navArgs()

    /**
     * Lazy, so the injected nav map is only read on first navigation, not during construction.
     */
    private val navigator by lazy { navMap.insuranceSummary }

    private val screenAnalytics: ScreenAnalytics by inject()

    private val insuranceAnalytics: InsuranceAnalytics by inject()

    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewState.collectAsState()
        // Keyed on insuranceInfo, so getTotalFare runs only when that object changes; while it is
        // null the content gets the literal "0.0".
        val totalFare = remember(state.insuranceInfo) {
            state.insuranceInfo?.let { viewModel.getTotalFare(it) } ?: "0.0"
        }
        // The callbacks are positional: back, verify info, pop, close, then opt-in. Reordering
        // parameters in InsuranceSummaryUiContent would silently rewire these buttons.
        InsuranceSummaryUiContent(
            Modifier
                .fillMaxSize()
                .statusBarAware(),
            state.isLoading,
            state.insuranceInfo?.isComfortProtectRegistered == true,
            state.insuranceInfo?.isFreeInsurance == true,
            totalFare,
            viewModel.isSingPassSignUpComfortProtectEnabled,
            {
                goBack()
            },
            {
                // Passes no SingPass detail; only the fragment result in onCreate supplies one.
                navigateToVerifyInfoScreen(null)
            },
            {
                navigator.pop()
            },
            {
                btnCloseClicked()
            },
            {
                // Navigates nowhere itself; the move to the success screen happens only when an
                // UpdateOptInSuccess event is collected in onViewCreated.
                viewModel.updateOtpIn()
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it exists before the view is rebuilt; the request key and
        // bundle key must match the sender exactly, and a missing parcel is passed on as null.
        setFragmentResultListener("RequestToRegisterOptIn") { _, bundle ->
            val singPassDetail = bundle.getParcelable<SingPassDetail>("SING_PASS_DETAIL_KEY")

            screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - verifyinformation"))
            navigator.openSingPassInsurance(singPassDetail)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before getInsurance. With no key neither runs, only a debug line is
        // logged, and the state stays at its initial value.
        navArgs.key?.let {
            viewModel.init(it)
            viewModel.getInsurance()
        } ?: run {
            Timber.d("InsuranceSummaryArgs should not be null")
        }
        // Observe event
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // dialogs and navigation are not triggered while the view is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventState.collect { event ->
                    when (event) {
                        is InsuranceSummaryEvent.Error -> {
                            // parseError yields a pair whose first item is used as the title and
                            // second as the message.
                            val error = errorHelper.parseError(event.error)
                            showErrorWithTitle(
                                title = error.first,
                                errorMessage = error.second,
                            )
                        }

                        is InsuranceSummaryEvent.VerifyUserInfo -> {
                            navigator.openSingPassInsurance(null)
                        }

                        is InsuranceSummaryEvent.UpdateOptInSuccess -> {
                            navigateToOptInSuccess()
                        }

                        is InsuranceSummaryEvent.TripCompletedError -> {
                            val error = errorHelper.parseError(event.error)
                            // Unlike a plain Error, confirming this dialog also leaves the screen.
                            showErrorWithTitle(
                                title = error.first,
                                errorMessage = error.second,
                                onPositive = { goBack() },
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * The close event is tracked before goBack, so it is recorded even though the screen is
     * leaving.
     */
    private fun btnCloseClicked() {
        insuranceAnalytics.trackInsuranceEvent(InsuranceEvent(InsuranceType.CLOSE_INSURANCE))
        goBack()
    }

    private fun navigateToOptInSuccess() {
        navigator.openOptInSuccess()
    }

    private fun navigateToVerifyInfoScreen(singpassDetail: SingPassDetail?) {
        screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - verifyinformation"))
        navigator.openSingPassInsurance(singpassDetail)
    }
}
