/*
 * Shows one quest's details as a Compose screen: the fragment starts three view-model fetches when
 * its view is created, and the screen then redraws from the view model's state flow. That state
 * drives the quest card, the error dialog, the link-success dialog and a full-screen loading
 * overlay. Scrolling the card fades between a titled header and a transparent one. Card and dialog
 * callbacks open deep links, navigate back and send quest analytics events built by one helper.
 */
package com.obsatix.comfort.rewards.questdetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.AuthPrefs
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDate
import com.ralrivio.core.analytics.base.AnalyticsEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.obsatix.comfort.rewards.questdetails.QuestDetailsState as QuestDetailsViewState

class QuestDetailsFragment : BaseComposeFragment() {
    private val globalNavigator by inject<GlobalNavigator>()
    private val viewModel by viewModel<QuestDetailsViewModel>()
    private val authPrefs by inject<AuthPrefs>()

    /**
     * The three fetches are started here and not awaited; the screen shows their results as they
     * arrive in viewState.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fetchQuestDetails()
        viewModel.fetchQuestStatus()
        viewModel.fetchStatusLinkingAccount()
    }

    @Composable
    override fun ScreenContent() {
        val systemUiController = rememberSystemUiController()
        // The status bar colour is set once for this controller, and onDispose does nothing, so
        // the colour is not restored on leaving.
        DisposableEffect(systemUiController) {
            systemUiController.setStatusBarColor(ColorTokens.statusBarColor, true)
            onDispose {

            }
        }
        val scrollState = rememberScrollState()
        val viewState = viewModel.viewState.collectAsState()
        // Header opacity follows the scroll offset in pixels, compared against dp numbers. For
        // example, offset 0 gives 0 and offset 28 gives 0.5; from 80 on it is 1.
        val top_bar_alpha =
            animateFloatAsState(
                if (scrollState.value >= 80.dp.value) 1f else (scrollState.value / 56.dp.value)
            )
        // This mirrors the top bar: offset 0 gives 1, offset 28 gives 0.5, and from 80 on it is 0.
        // The two headers therefore crossfade.
        val bottom_bar_alpha =
            animateFloatAsState(
                if (scrollState.value >= 80.dp.value) 0f else (1f - scrollState.value / 56.dp.value)
            )
        // This is null until quest details load. The card and the header title both read from it.
        val listDataOnTimeMission = viewState.value.questDetails?.data
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // This yields 0 when no month has been saved yet. It is passed to isRewardClaimable, and
        // the current month is written back below.
        val lastRenderMonth = sharedPreferences.getInt("CURRENT_MONTH", 0)
        val currentMonth = LocalDate.now().monthValue

        // Remember the month in which this check last ran
        if (viewModel.isRewardClaimable(lastRenderMonth)) {
            // Loading is cleared once for this composition, not on every recomposition.
            OneTimeEffect(true) {
                viewModel.clearLoading()
            }

            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putInt("CURRENT_MONTH", currentMonth).apply()
        }

        // This check runs on every recomposition while an error is held in state. Pressing OK
        // leaves the screen.
        if (viewState.value.error != null) {
            showErrorWithCustomCallback(
                viewState.value.error?.message,
                getString(R.string.dialog_button_ok)
            ) {
                goBack()
            }
        }

        // Children of the inner Box are stacked in order, so later boxes draw on top: the card,
        // then the headers, then the loading overlay.
        Scaffold(
            modifier = Modifier.fillMaxSize()
        ) { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues).fillMaxSize()
            ) {
                // Show the link success dialog once, then clear the arguments
                val key = arguments?.get("key") as? QuestDetailKey
                if (key != null && key.isLinkSuccess) {
                    // This waits for loading to finish. Otherwise the dialog would sit under the
                    // loading overlay.
                    if (viewState.value.loading == false) {
                        // Clearing the arguments after showing the dialog stops later
                        // recompositions from finding the key again and showing it twice.
                        showLinkSuccessDialog()
                        trackEvent(questEvent("joinQuestsCDG", "Quest Screen"))
                        arguments?.clear()
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                ) {
                    // The CDG reward click reuses the back handling. The FPG reward click opens a
                    // deep link and also logs the rewards page view.
                    QuestCardView(
                        list = listDataOnTimeMission,
                        scrollState = scrollState,
                        showDialog = {
                            showLinkAccountDialog()
                        },
                        globalNavigator,
                        viewState,
                        isAccountLinked(viewState),
                        onClickRewardCDG = { handleBackPress() },
                        onClickRewardFPG = { openUrl("fairprice://loyalty/campaigns?type=CHALLENGE&subtype=CDG", true) }
                    )
                }

                // Top bar header
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .alpha(top_bar_alpha.value)
                        .align(Alignment.TopCenter)
                        .background(ColorPalette.headerBackground)
                ) {
                    // The title comes from the first item's questTitle. It is empty while the list
                    // is null or empty.
                    CdgZigSubpagesHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        title = listDataOnTimeMission?.getOrNull(0)?.questTitle ?: "",
                        colors = CdgZigPageHeaderColors.default,
                        showBackButton = true,
                        onBackClick = {
                            goBack()
                        },
                        maxLines = 1,
                    )
                }
                // This header has an empty title and a transparent background. It keeps a back
                // button visible over the card before the titled header fades in.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .alpha(bottom_bar_alpha.value)
                        .align(Alignment.TopCenter)
                ) {
                    CdgZigSubpagesHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        title = "",
                        colors = CdgZigPageHeaderColors(
                            colorResource(id = R.color.transparent),
                            colorResource(id = R.color.white_background)
                        ),
                        showBackButton = true,
                        onBackClick = {
                            goBack()
                        },
                    )
                }

                // The overlay is drawn last and fills the box, so it covers the card and both
                // headers while loading is true.
                if (viewState.value.loading == true) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(1f)
                            .background(ColorPalette.loadingOverlay),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(modifier = Modifier.padding(20.dp))
                    }
                }
            }
        }
    }

    /**
     * This is true only when the response exists, awardedReward is true and status equals
     * "linked". A null response or null status gives false.
     */
    private fun isAccountLinked(viewState: State<QuestDetailsViewState>): Boolean {
        val response = viewState.value.statusLinkingAccount
        return response?.awardedReward == true && response.status.orEmpty() == "linked"
    }

    /**
     * This is true only when the previous back stack entry is the shopfront destination. A null
     * entry gives false.
     */
    private fun isFromShopfront(): Boolean {
        val currentBackStackEntry = findNavController().previousBackStackEntry
        return currentBackStackEntry != null &&
                currentBackStackEntry.destination.id == R.id.shopfrontFragment
    }

    /**
     * The link is opened as a new-task view intent. If starting it throws any exception, for
     * example when no app handles the scheme, the fallback link opens instead and an install event
     * is tracked. The rewards view is tracked afterwards on either path when isTrackMission is
     * set.
     */
    private fun openUrl(url: String, isTrackMission: Boolean = false) {
        val uri = Uri.parse(url)
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            val browserIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://app.adjust.com/ADJUST_TRACKER_TOKEN")
                )
            startActivity(browserIntent)
            trackEvent(questEvent("Questroute_installfpg", "Challenge detail screen"))
        }

        if (isTrackMission) {
            trackRewardsPageView()
        }
    }

    /**
     * The rewards view is tracked before navigating. The app returns to the shopfront only when
     * the previous entry is that destination; otherwise it goes back one step.
     */
    private fun handleBackPress() {
        trackRewardsPageView()
        if (isFromShopfront()) {
            globalNavigator.backToShopfront()
        } else {
            goBack()
        }
    }

    /**
     * The confirm button first leaves this screen, then opens the linking deep link with the
     * user's analytics id. Cancel has no handler here.
     */
    private fun showLinkAccountDialog() {
        val dialogConfirmLinkAccount =
            ConfirmLinkAccountDialog.newInstance(
                getString(R.string.message_dialog_confirm_link_account),
                getString(R.string.title_dialog_confirm_link_account),
                getString(R.string.title_button_link_account_quest_detail),
                getString(R.string.dialog_button_cancel),
                onButtonNormalClick = {
                    goBack()
                    openUrl("fairpriceonline://myaccount/external-party/cdg?status=start_linking&id=${authPrefs.analyticsUserId}")
                }
            )

        // The dialog is tagged with its class name in the child fragment manager.
        dialogConfirmLinkAccount.show(
            childFragmentManager,
            ConfirmLinkAccountDialog::class.java.name
        )
        // This event is sent when the dialog is shown, whether or not the user confirms.
        trackEvent(questEvent("Startquest", "Quest Screen"))
    }

    /**
     * This is shown from ScreenContent once loading has finished. Its button callback does nothing
     * beyond the dialog's own handling.
     */
    private fun showLinkSuccessDialog() {
        val dialog =
            DialogLinkAccount.newInstance(
                getString(R.string.message_dialog_link_fpg_cdg_success),
                getString(R.string.title_dialog_link_fpg_cdg_success),
                true,
                onButtonNormalClick = {
                }
            )
        dialog.show(childFragmentManager, DialogLinkAccount::class.java.name)
    }

    private fun trackRewardsPageView() {
        trackEvent(questEvent("Questrewards", "Quest Detail page (on winning rewards)"))
    }

    /** A quest event; [action] is sent as its detail, to every tracker. */
    private fun questEvent(action: String, screenName: String) =
        AnalyticsEvent("Quest", QuestEventDetail(action), screenName)

    /**
     * This wraps a plain string as the event detail that questEvent passes to AnalyticsEvent.
     */
    private class QuestEventDetail(override val value: String) : AnalyticsEvent.Detail
}
