/*
 * Hosts a Compose flow for creating and confirming a PIN. It draws CreatePinContent from the view
 * model's state and sends PIN input and button taps to the view model or to navigation, recording
 * analytics events along the way. In onViewCreated the fragment gives the view model its nav-arg
 * key, then listens for one-off events. A reset success navigates back with a ChangePinSuccess
 * result. An error opens a setup-failure screen or navigates back with ChangePinFailure, depending
 * on the key's mode. Back presses step from confirming to new-PIN entry before leaving the screen.
 */
package com.obsatix.comfort.pin.create

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.landing.BaseOnboardingFragment
import com.ralrivio.analytics.fullstory.EventCreatePinInput
import com.ralrivio.analytics.fullstory.EventPinSetClickContinue
import com.ralrivio.analytics.fullstory.EventVerifyPinClickConfirmPin
import com.ralrivio.analytics.fullstory.EventVerifyPinInput
import com.ralrivio.analytics.fullstory.screen.ConfirmPinScreenName
import com.ralrivio.analytics.fullstory.screen.CreatePinScreenName
import com.ralrivio.analytics.fullstory.screen.SuccessfulPinScreenName
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.core.compose.CdgZigFullScreenLoading as LoadingOverlay
import com.ralrivio.core.provider.FeatureName
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.CreatePinScreenMode
import com.ralrivio.navigation.keys.VerificationResultType
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.FeatureFlagDisabledCallback
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CreatePinFragment : BaseOnboardingFragment(), FeatureFlagDisabledCallback {

    private val navArgs by navArgs<CreatePinFragmentArgs>()
    /**
     * Lazy, so the nav arguments are read only on first use rather than at construction.
     */
    private val pinKey: CreatePinKey by lazy { navArgs.key }

    private val viewModel: CreatePinViewModel by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val navigator: ComfortNavigator.CreatePin by inject()
    private val secureModeAnalytics: SecureModeAnalytics by inject()

    @Composable
    override fun renderContent() {
        // collectAsState recomposes this content whenever viewState emits a new state.
        val uiState by viewModel.viewState.collectAsState()
        CreatePinContent(
            state = uiState,
            onClickBack = ::handleBackPressed,
            onClickHelp = ::onClickNeedHelp,
            onInputChangedNewPin = viewModel::onChangedNewPin,
            onInputChangedConfirmPin = viewModel::onChangedConfirmPin,
            onClickConfirm = ::onConfirmClick,
            onClickContinue = ::onContinueClick,
            onTrackCreatePinScreen = ::onCreatePinScreenEvent,
            onTrackConfirmPinScreen = ::onConfirmPinScreenEvent,
            onTrackSuccessfulPinScreen = ::onSuccessPinScreenEvent,
            onTrackTypingEventCreatePin = ::onCreatePinInput,
            onTrackTypingEventConfirmPin = ::onVerifyPinInput,
        )

        // Declared after the content, so the loading overlay is drawn over it while isLoading is
        // true.
        AnimatedVisibility(
            visible = uiState.isLoading,
            content = { LoadingOverlay() }
        )

        // Always enabled, so system back follows the same step logic as the on-screen back button.
        BackHandler(enabled = true) {
            handleBackPressed()
        }
    }

    /**
     * The safe cast means no dialog appears if the activity does not implement ViewUtilProvider.
     */
    override fun onFeatureFlagDisabled(featureName: FeatureName) {
        (activity as? ViewUtilProvider)?.showFeatureDisabledDialog(featureName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key is set before event collection starts, so the view model has it before any event
        // is handled.
        viewModel.setKey(pinKey)
        observeViewEvent()
    }

    // Collects one-off UI events only while the view is resumed
    private fun observeViewEvent() {
        // Scoped to the view lifecycle, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels handling of an earlier event if a newer one arrives.
                viewModel.event.collectLatest { event ->
                    when (event) {
                        CreatePinUiEvent.ResetPinSuccess -> {
                            // Returns to the previous screen with the result under the
                            // "verificationResultType" key, the same key the failure branch uses.
                            goBack(
                                "verificationResultType",
                                VerificationResultType.ChangePinSuccess
                            )
                        }

                        is CreatePinUiEvent.Error -> when (pinKey.mode) {
                            CreatePinScreenMode.SetupPin -> {
                                navigator.openSetupPinFailure()
                            }

                            else -> {
                                goBack(
                                    "verificationResultType",
                                    VerificationResultType.ChangePinFailure
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleBackPressed() {
        // Reads the current value directly, because the callers are outside the composition and
        // need the latest step.
        val state = viewModel.viewState.value
        when (state.currentStep) {
            // From ConfirmPin, back goes to new-PIN entry. From any other step, for example
            // success, it leaves the screen.
            CreatePinStep.ConfirmPin -> viewModel.returnToNewPin()
            else -> goBack()
        }
    }

    private fun onClickNeedHelp() {
        secureModeAnalytics.clickCreatePinNeedHelp()
        // Passes this fragment as the callback, so onFeatureFlagDisabled runs if the help feature
        // is switched off.
        deepLinkHandler.handleDeepLink(
            deepLinkUriString = HELP_URL,
            featureFlagDisabledCallback = this,
            titleService = getString(R.string.account_help_centre_item)
        )
    }

    private fun onConfirmClick() {
        // The click is tracked before the view model acts on the confirmation.
        trackEvent(EventVerifyPinClickConfirmPin)
        viewModel.onConfirmClicked()
    }

    private fun onContinueClick() {
        trackEvent(EventPinSetClickContinue)
        // After success, Continue leaves the screen without passing a result.
        goBack()
    }

    /**
     * These tracking wrappers are handed to CreatePinContent, which decides when each screen or
     * typing event fires.
     */
    private fun onCreatePinScreenEvent() {
        trackEvent(CreatePinScreenName)
    }

    private fun onConfirmPinScreenEvent() {
        trackEvent(ConfirmPinScreenName)
    }

    private fun onSuccessPinScreenEvent() {
        trackEvent(SuccessfulPinScreenName)
    }

    private fun onCreatePinInput() {
        trackEvent(EventCreatePinInput)
    }

    private fun onVerifyPinInput() {
        trackEvent(EventVerifyPinInput)
    }

    private companion object {
        const val HELP_URL = "https://help.example/hc/en-gb/categories/24447235068569-Account-Privacy"
    }
}
