/*
 * Shows the details of one reward on a Compose screen and lets the user redeem a catalogue reward
 * or use one of their own rewards. The reward is fetched from one of two view model calls, chosen
 * by the navigation argument type, when the view is created and again after a successful usage.
 * ScreenContent turns the view model's redeemState into at most one dialog or snackbar, adds the
 * use prompt whenever showPrompt is set, and picks the bottom button by the same type argument.
 * The dialog callbacks report back to the view model, mostly by clearing the redeem state. Usage
 * results come from a bottom sheet through a shared view model whose events are collected from
 * onCreate onward.
 */
package com.obsatix.comfort.rewards.rewarddetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.feedback.FeedbackType
import com.obsatix.comfort.rewards.rewardusage.RewardUsageBottomSheetFragment
import com.obsatix.comfort.rewards.rewardusage.RewardUsageEvent
import com.obsatix.comfort.rewards.rewardusage.RewardUsageViewModel
import com.ralrivio.accompanist.designsystem.component.filledButton as AppButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbar as AppSnackbarHost
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.domain.RewardApiType
import com.ralrivio.core.domain.RewardBaseType
import com.ralrivio.core.domain.RewardStatus
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData as AppSnackbarVisuals
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as BrandColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.obsatix.comfort.rewards.rewarddetails.compose.ConfirmDialog
import com.obsatix.comfort.rewards.rewarddetails.compose.GenericDialogSingleButton as ErrorDialog
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.obsatix.comfort.rewards.rewarddetails.compose.RewardDetailsRedeemButton as RedeemRewardButton
import com.obsatix.comfort.rewards.rewarddetails.compose.RewardDetailsContent
import com.obsatix.comfort.rewards.rewarddetails.compose.RewardDetailsTopBar
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType as SnackbarType
import com.obsatix.comfort.rewards.rewarddetails.compose.UseDialog
import com.obsatix.comfort.rewards.rewarddetails.compose.RewardDetailsUseNowButton as UseRewardButton

class RewardDetailsFragment : BaseComposeFragment() {

    /**
     * Holds the screen's viewState, which carries the reward, the redeemState and the showPrompt
     * flag that ScreenContent reads.
     */
    private val rewardDetailsViewModel: RewardDetailsViewModel by viewModel()

    private val globalNavigator: GlobalNavigator by inject()

    private val navArgs: RewardDetailsFragmentArgs by navArgs()

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the host activity and the usage
     * bottom sheet can reach the same instance.
     */
    private val rewardUsageViewModel: RewardUsageViewModel by sharedViewModel()

    /**
     * Picks the detail call by the navigation type and passes the same id and code to either call.
     */
    private fun fetchReward() {
        // A null id is passed on as an empty string rather than skipping the fetch.
        val id = navArgs.id ?: ""
        val code = navArgs.code
        when (navArgs.type) {
            RewardApiType.MY_REWARD -> rewardDetailsViewModel.getRewardDetail(id, code)
            RewardApiType.CATALOGUE -> rewardDetailsViewModel.getRewardCatalogueDetails(id, code)
        }
    }

    /**
     * Every recomposition reads viewState once. The redeemState branch and the showPrompt check
     * are independent, so the use prompt can appear together with a redeem dialog.
     */
    @SuppressLint("DesignSystem")
    @Composable
    override fun ScreenContent() {
        val systemUiController = rememberSystemUiController()
        // Keyed on the remembered controller, so the status bar colour is set when the screen
        // enters composition and not again on each recomposition. The empty onDispose leaves the
        // colour as it is when the screen leaves.
        DisposableEffect(systemUiController) {
            systemUiController.setStatusBarColor(
                ColorTokens.white,
                darkIcons = true
            )

            onDispose {}
        }
        val context = LocalContext.current
        // collectAsState makes the whole screen recompose whenever the view model emits a new
        // state.
        val viewState = rewardDetailsViewModel.viewState.collectAsState()
        val reward = viewState.value.reward
        // Remembered so the snackbar host, and any snackbar it is showing, survives recomposition.
        val state = remember { SnackbarHostState() }
        val scrollState = rememberScrollState()

        when (val event = viewState.value.redeemState) {
            is RedeemState.Success -> {
                // Only a loaded internal reward that cannot be claimed gets the confirm dialog.
                // For example, INTERNAL with enableClaim false shows the dialog, while INTERNAL
                // with enableClaim true, any other base type, or a null reward shows the success
                // snackbar.
                if (reward != null && !reward.enableClaim && reward.baseType == RewardBaseType.INTERNAL) {
                    ConfirmDialog(
                        title = stringResource(R.string.reward_details_redeemed),
                        message = stringResource(R.string.reward_will_move_used_reward),
                        onConfirm = this::onRedeemedConfirmed,
                        onDismiss = this::onRedeemDismissed,
                    )
                } else {
                    // Keyed on the Success value, so the snackbar is launched once for that value
                    // and is not launched again when the screen recomposes.
                    LaunchedEffect(key1 = event) {
                        state.showSnackbar(
                            AppSnackbarVisuals(
                                message = context.resources.getString(R.string.reward_details_redeem_success_message),
                                withDismissAction = true,
                                type = SnackbarType.Success
                            )
                        )
                        // showSnackbar suspends until the snackbar is dismissed, so the redeem state is
                        // only cleared after it closes.
                        rewardDetailsViewModel.clearRedeemState()
                    }
                }
            }
            is RedeemState.NotEnoughPoints -> {
                // Both buttons of this dialog lead to the same call, so confirming and dismissing
                // behave alike.
                ConfirmDialog(
                    title = stringResource(R.string.reward_details_not_enough_points_title),
                    message = stringResource(R.string.reward_details_not_enough_points_description),
                    titleTestTag = stringResource(R.string.test_id_lbl_not_enough_points_title),
                    messageTestTag = stringResource(R.string.test_id_lbl_not_enough_points_subtitle),
                    onConfirm = this::onNotEnoughPointsConfirmed,
                    onDismiss = this::onNotEnoughPointsDismissed,
                )
            }
            is RedeemState.Unavailable -> {
                // This dialog ignores back presses and outside taps, so its button is the only way
                // out, and it also leaves the screen.
                OutOfStockDialog(onButtonClick = this::onOutOfStockDismissed)
            }
            is RedeemState.RedeemDialog -> {
                // RedeemDialog has no UI of its own here; showRedeemDialog sets the same state
                // again, so the state flow emits nothing new.
                rewardDetailsViewModel.showRedeemDialog()
            }
            is RedeemState.Failed -> {
                val title = stringResource(R.string.error)
                // The server-provided message is shown when present; a null message falls back to
                // the generic error text.
                val message = event.message ?: stringResource(R.string.generic_error_message)
                ErrorDialog(
                    title = title,
                    description = message,
                    buttonText = stringResource(R.string.dialog_button_ok),
                    onClick = this::onErrorDismissed,
                )
            }
            else -> Unit
        }

        // The flag is set to true by the redeem button and set back to false by each of the three
        // prompt callbacks.
        if (viewState.value.showPrompt) {
            UseDialog(
                viewState = viewState,
                onUseConfirmed = this::onUseConfirmed,
                onUseCancelled = this::onUseCancelled,
                onUseDialogDismissed = this::onUseDialogDismissed,
            )
        }

        // The Scaffold's padding values are not applied to the content directly; only their bottom
        // part is used, as an inset and as an offset for the bottom button.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                RewardDetailsTopBar(
                    viewState = viewState,
                    scrollState = scrollState,
                    onBack = { goBack() },
                )
            },
            snackbarHost = {
                AppSnackbarHost(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.bottomButtonHeight))
                        .testId(stringResource(R.string.test_id_lbl_success_toast_message)),
                    snackbarHostState = state,
                )
            },
        ) { paddingValues ->
            BoxWithConstraints {
                // The bottom padding is passed as a raw dp float, and the report-issue action
                // always opens feedback with the promo code issue type.
                RewardDetailsContent(
                    scrollState = scrollState,
                    state = viewState,
                    bottomInset = paddingValues.calculateBottomPadding().value,
                    reportIssue = {
                        globalNavigator.navigateToFeedback(feedbackType = FeedbackType.PromoCodeIssue.code)
                    },
                    type = navArgs.type,
                    onUrlClick = { url ->
                        globalNavigator.openWebView(url = url, openExternally = false)
                    },
                )
                // CATALOGUE rewards get a redeem button that opens the use prompt. Every other
                // type gets a use button that opens the usage bottom sheet.
                if (navArgs.type == RewardApiType.CATALOGUE) {
                    // Aligned to the bottom of the box and lifted by the Scaffold's bottom padding
                    // so it sits above that inset. The background comes before the inner padding,
                    // so the padded area is filled with colour too.
                    RedeemRewardButton(
                        modifier = Modifier
                            .height(dimensionResource(R.dimen.bottomButtonHeight))
                            .align(Alignment.BottomCenter)
                            .offset(y = -paddingValues.calculateBottomPadding())
                            .background(BrandColors.background)
                            .fillMaxWidth()
                            .padding(MaterialTheme.spacing.large),
                        onClick = { rewardDetailsViewModel.setShowPrompt(true) },
                        state = viewState,
                    )
                } else {
                    val currentReward = viewState.value.reward
                    // A null reward counts as not valid, so loading is shown until a reward with
                    // the VALID status value arrives, and it is hidden only for that status.
                    if (currentReward?.status != RewardStatus.VALID.value) {
                        rewardDetailsViewModel.showLoading()
                    } else {
                        rewardDetailsViewModel.hideLoading()
                    }
                    UseRewardButton(
                        modifier = Modifier
                            .height(dimensionResource(R.dimen.bottomButtonHeight))
                            .align(Alignment.BottomCenter)
                            .offset(y = -paddingValues.calculateBottomPadding())
                            .background(BrandColors.background)
                            .fillMaxWidth()
                            .padding(MaterialTheme.spacing.large),
                        onClick = {
                            viewState.value.reward?.let {
                                // The sheet is shown only when a reward is loaded. Its result
                                // reaches this screen through the shared RewardUsageViewModel
                                // events collected in onCreate.
                                RewardUsageBottomSheetFragment.show(childFragmentManager, it)
                            }
                        },
                        state = viewState,
                    )
                }
            }
        }
    }

    /**
     * The redeem state is cleared before navigating to the list of used rewards.
     */
    private fun onRedeemedConfirmed() {
        rewardDetailsViewModel.clearRedeemState()
        // The USED status value is passed so the my-rewards screen receives it as its argument.
        globalNavigator.navigateToMyRewards(RewardStatus.USED.value)
    }

    /**
     * Dismissing the redeemed dialog only clears the state and stays on this screen, unlike
     * confirming it.
     */
    private fun onRedeemDismissed() {
        rewardDetailsViewModel.clearRedeemState()
    }

    private fun onNotEnoughPointsConfirmed() {
        rewardDetailsViewModel.clearRedeemState()
    }

    /**
     * Identical to the confirm path, so the not-enough-points dialog closes the same way whichever
     * button is used.
     */
    private fun onNotEnoughPointsDismissed() {
        rewardDetailsViewModel.clearRedeemState()
    }

    /**
     * The redeem state is cleared before leaving the screen.
     */
    private fun onOutOfStockDismissed() {
        rewardDetailsViewModel.clearRedeemState()
        goBack()
    }

    /**
     * The points check is started before the prompt is hidden, so the prompt does not close
     * without the check having been requested.
     */
    private fun onUseConfirmed() {
        rewardDetailsViewModel.checkEnoughPoints()
        rewardDetailsViewModel.setShowPrompt(false)
    }

    /**
     * Cancelling and dismissing the prompt only hide it and start no check.
     */
    private fun onUseCancelled() {
        rewardDetailsViewModel.setShowPrompt(false)
    }

    private fun onUseDialogDismissed() {
        rewardDetailsViewModel.setShowPrompt(false)
    }

    private fun onErrorDismissed() {
        // Dismissing an error moves the state to RedeemDialog, which shows no dialog here, so the
        // error dialog closes.
        rewardDetailsViewModel.showRedeemDialog()
    }

    /**
     * Used as the out-of-stock dialog's onDismissRequest, so dismiss requests from the platform do
     * nothing.
     */
    private fun noOpAction() {
    }

    @Composable
    fun OutOfStockDialog(
        onButtonClick: () -> Unit,
    ) {
        // Spacing is read once from the composition local and used for every padding inside the
        // dialog.
        val spacing = LocalSpacing.current
        // usePlatformDefaultWidth is off so the Surface can span the full width minus its side
        // padding. Inside, the view's parent is cast to DialogWindowProvider to set the window
        // gravity to centre, and this cast assumes the content is hosted in a dialog window.
        Dialog(
            onDismissRequest = this::noOpAction,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            ),
        ) {
            (LocalView.current.parent as DialogWindowProvider).window.setGravity(Gravity.CENTER)
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = spacing.large, end = spacing.large, bottom = spacing.medium),
                shape = MaterialTheme.shapes.medium,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title is padded only at the top, and the spacing below it comes from the
                    // message and button paddings.
                    Text(
                        text = stringResource(R.string.out_of_stock),
                        modifier = Modifier
                            .padding(top = spacing.medium)
                            .testId(stringResource(R.string.test_id_lbl_out_of_stock_title)),
                        color = BrandColors.title,
                        style = AppTypography.title,
                    )
                    // The message is centred because it may wrap onto several lines, while the
                    // single-line title is centred by the column.
                    Text(
                        text = stringResource(R.string.out_of_stock_message),
                        modifier = Modifier
                            .padding(horizontal = spacing.medium)
                            .testId(stringResource(R.string.test_id_lbl_out_of_stock_subtitle)),
                        color = ColorTokens.black,
                        textAlign = TextAlign.Center,
                        style = AppTypography.body,
                    )
                    // The OK button is the dialog's only exit and calls the callback given by the
                    // caller.
                    AppButton(
                        onClick = onButtonClick,
                        modifier = Modifier
                            .padding(spacing.medium)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(MaterialTheme.spacing.small),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = BrandColors.primary,
                            contentColor = BrandColors.background,
                            disabledContainerColor = BrandColors.disabled,
                            disabledContentColor = BrandColors.disabledContent,
                        ),
                        text = { Text(text = stringResource(R.string.dialog_button_ok)) },
                    )
                }
            }
        }
    }

    /**
     * setDecorFitsSystemWindows(false) lets the activity's content draw behind the system bars,
     * which the screen then offsets with the Scaffold's bottom padding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // The collector runs in the fragment's lifecycle scope, so it stops listening when this
        // fragment is destroyed.
        lifecycleScope.launch {
            // collect suspends for as long as the scope is active, so every usage event emitted
            // after onCreate is seen, including ones emitted while the view does not exist.
            rewardUsageViewModel.events.collect { event ->
                if (event is RewardUsageEvent.Completed) {
                    // Only a Completed event carrying true refreshes the reward. A false value and
                    // every other event type are ignored.
                    if (event.isSuccess) {
                        // Loading is shown first, then the reward is fetched again, and the sheet
                        // is closed afterwards so the screen shows the refreshed reward.
                        rewardDetailsViewModel.showLoading()
                        fetchReward()
                        RewardUsageBottomSheetFragment.dismissSheet(childFragmentManager)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching here rather than in onCreate means the reward is requested again each time the
        // view is recreated, for example when the user returns to this fragment from the back
        // stack.
        fetchReward()
    }
}
