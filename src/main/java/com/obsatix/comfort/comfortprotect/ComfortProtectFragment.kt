/*
 * Renders the insurance management screen from the view model's state and turns one-shot flags in
 * that state into navigation. On each composition, ScreenContent passes the banner text, toggle
 * state, a toggle action and the menu items to the Compose content, and routes menu taps to a web
 * page. After that, an error is shown first; otherwise a verify flag or a success flag opens a
 * screen through the navigator and is then cleared on the view model. The view model is
 * initialised once the view exists.
 */
package com.obsatix.comfort.comfortprotect

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.obsatix.comfort.R
import com.obsatix.comfort.comfortprotect.compose.comfortProtectUiContent
import com.obsatix.comfort.comfortprotect.optout.reason.OptOutReasonDialog
import com.ralrivio.core.base.BaseComposeFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BookingAnalyticsEvent
import com.obsatix.comfort.navigator.taxi.ngp.ComfortProtectNavigator
import unnamed.ComfortProtectUiState
import org.greenrobot.eventbus.EventBus
import unnamed.InsuranceService
import unnamed.WebNavigator

/**
 * Displays the ComfortProtect insurance management screen.
 *
 * Hosts a Compose UI that shows the insurance banner, toggle, and menu items.
 */
class ComfortProtectFragment : BaseComposeFragment(), OptOutReasonDialog.OnReasonSelectedListener {

    private val comfortProtectViewModel: ComfortProtectViewModel by viewModel()
    private val insuranceService: InsuranceService by inject()

    /**
     * Built only on first access, which is the first time a verify or success flag is handled.
     */
    private val navigator: ComfortProtectNavigator by lazy { createNavigator() }
    private val webNavigator: WebNavigator by inject()

    private fun unwrapViewState(state: State<ComfortProtectUiState>) = state.value

    private fun createNavigator(): ComfortProtectNavigator = insuranceService.comfortProtectNavigator()

    private fun handleMenuUrl(url: String, titleService: String) {
        // The second argument is always null; the title comes from the tapped menu item.
        webNavigator.openWebPage(url, null, titleService)
    }

    // Toggles the insurance: deactivates it when currently active, otherwise activates it.
    private fun shouldActivateInsurance(activateInsurance: Boolean): () -> Unit = {
        if (activateInsurance) {
            comfortProtectViewModel.deactivateInsurance()
        } else {
            comfortProtectViewModel.activateInsurance()
        }
    }

    @Composable
    override fun ScreenContent() {
        val viewState = comfortProtectViewModel.viewState.collectAsState()
        val comfortProtect = unwrapViewState(viewState).comfortProtectMenu
        val showToogle = unwrapViewState(viewState).isInsuranceActivated
        val errorMessage = unwrapViewState(viewState).error
        val isLoading = unwrapViewState(viewState).isLoading

        val bannerTitle = comfortProtect?.bannerTitle ?: ""
        val bannerSubTitle = comfortProtect?.bannerPrice ?: ""

        // The lambda captures the activation state of this composition: with isInsuranceActivated
        // true a tap calls deactivateInsurance, and with false it calls activateInsurance.
        val toggleInsurance = shouldActivateInsurance(showToogle)

        val menuItems = comfortProtect?.menuItems ?: emptyList()

        comfortProtectUiContent(
            isLoading,
            {
                goBack()
            },
            bannerTitle,
            bannerSubTitle,
            showToogle,
            toggleInsurance,
            menuItems = menuItems
        ) {
            url, titleService ->
            handleMenuUrl(url, titleService)
        }

        val state = viewState.value
        // Only the first matching branch runs, so an error hides both flags for this pass, and
        // they stay set until a later composition.
        when {
            errorMessage != null -> {
                val (title, message) = errorHelper.parseError(errorMessage)
                showErrorWithTitle(title, message)
            }

            state.shouldVerifyUserInfo -> {
                // Send analytics event and navigate to the opt-in registration flow
                EventBus.getDefault().post(BookingAnalyticsEvent("booking - verifyinformation"))
                navigator.toRegisterOptIn(false)
                // Clearing after navigating stops the next recomposition from posting the event
                // and navigating again while the flag is still true.
                comfortProtectViewModel.clearVerifyUserInfo()
            }

            // A success flag is left set and does nothing while the insurance is not shown as
            // activated.
            state.shouldShowOptInSuccess && showToogle -> {
                // Open success screen and clear the flag
                navigator.toOptInSuccess()
                comfortProtectViewModel.clearToOptInSuccess()
            }
        }
    }

    override fun onReasonSelected() {
        comfortProtectViewModel.deactivateInsurance()
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColor(R.color.background_grey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        comfortProtectViewModel.init()
    }
}
