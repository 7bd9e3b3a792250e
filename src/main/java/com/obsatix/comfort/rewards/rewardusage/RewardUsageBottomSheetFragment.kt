/*
 * Shows a reward's code in a bottom sheet and lets the user copy it or confirm it as used. A
 * reward passed to show is stored as a Serializable argument, read back in onCreate and handed to
 * the shared RewardUsageViewModel. The view model's viewState then drives the Compose tree built
 * in onCreateView. User actions in that tree call back into the view model, whose status is drawn
 * as an overlay and whose events become snackbars. Each time the dialog is shown, the sheet is
 * forced into the expanded, non-hideable state.
 */
package com.obsatix.comfort.rewards.rewardusage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.obsatix.comfort.R
import com.obsatix.comfort.core.base.BaseBottomSheetDialogFragment
import com.obsatix.comfort.rewards.rewardusage.compose.showRewardCode
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbar
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme as Theme
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardBaseType
import com.ralrivio.taxi_ui.util.extensions.collectAsEffect
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType as CdgSnackbarType
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData as CdgSnackbarVisuals
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.accompanist.designsystem.component.CdgZigCircularLoadingIndicator as LoadingIndicator

class RewardUsageBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Each call builds a fresh instance and shows it under a fixed tag, and dismissSheet finds
         * the sheet by that same tag, so the two strings must stay identical. The Reward goes into
         * the arguments bundle so it comes back with the fragment's arguments when the fragment is
         * recreated.
         */
        fun show(fragmentManager: FragmentManager, reward: Reward) {
            val sheet = RewardUsageBottomSheetFragment().apply {
                arguments = bundleOf("key_reward" to reward)
            }
            sheet.show(fragmentManager, "RewardCodeUseNowBottomSheet")
        }

        /**
         * dismissNow removes the sheet synchronously. If no fragment carries the tag, or the one
         * found is of another class, the safe cast gives null and nothing happens.
         */
        fun dismissSheet(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag("RewardCodeUseNowBottomSheet") as? RewardUsageBottomSheetFragment)?.dismissNow()
        }
    }

    /**
     * sharedViewModel asks Koin for a view model scoped to the host activity, so the state set
     * here is shared with other fragments of that activity that request the same type.
     */
    private val viewModel: RewardUsageViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reward =
            arguments?.let {
                // The typed getSerializable overload is used only on versions above TIRAMISU;
                // TIRAMISU and below take the deprecated untyped call, where the safe cast turns a
                // value of another type into null.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("key_reward", Reward::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("key_reward") as? Reward
                }
            }
        // The reward can still be null here, when the arguments are absent or hold another type.
        // It is passed on unchanged, and RenderContent shows only an empty box until viewState
        // holds a reward.
        viewModel.updateReward(reward)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expansion runs in the show listener, so it applies whenever the dialog appears, not
            // only once at creation.
            setOnShowListener { dialog ->
                expandBottomSheet(dialog)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                Theme {
                    RenderContent()
                }
            }
        }

    @Composable
    private fun RenderContent() {
        // collectAsState recomposes RenderContent on every new state, so the reward, the card and
        // the overlay always reflect the latest emission.
        val viewState by viewModel.viewState.collectAsState()
        val clipboard = LocalClipboardManager.current
        // remember keeps one SnackbarHostState across recompositions. The Scaffold's snackbar host
        // and ObserverMessageFromOs share it, so messages handled by the observer appear in that
        // host.
        val snackbarHostState = remember { SnackbarHostState() }

        viewState.reward?.let { reward ->
            Scaffold(
                modifier = Modifier.wrapContentHeight(Alignment.Bottom),
                snackbarHost = {
                    CdgZigSnackbar(
                        snackbarHostState = snackbarHostState,
                        modifier = Modifier.padding(bottom = 78.dp),
                    )
                },
                containerColor = ColorTokens.Background,
                content = { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(paddingValues),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The weighted spacer takes up the column's leftover height and pushes the
                        // reward content to the bottom of the sheet.
                        Spacer(modifier = Modifier.weight(1f))

                        showRewardCode(
                            rewardType = reward.baseType,
                            code = reward.discountCode,
                            title = reward.name,
                            expiry = reward.friendlyExpiryDate ?: "",
                            url = reward.voucherLink ?: "",
                            onCancel = {
                                dialog?.dismiss()
                            },
                            onDone = {
                                viewModel.showError()
                            },
                            onCopy = {
                                if (reward.discountCode.isNotEmpty()) {
                                    clipboard.setText(AnnotatedString(reward.discountCode))
                                    viewModel.sendMessage(
                                        isSuccess = true,
                                        message = getString(R.string.copy_code_clipboard_success),
                                    )
                                }
                            },
                        )
                    }
                },
            )

            ObserverMessageFromOs(snackbarHostState = snackbarHostState)
            // The overlay is composed after the Scaffold, so it is drawn on top of the sheet
            // content.
            RenderOverlay(overlayState = viewState.status, reward)
        } ?: BoxWithConstraints {
        }
    }

    @Composable
    private fun RenderOverlay(
        overlayState: RewardUsageStatus,
        reward: Reward,
    ) {
        // Only Error and Loading draw anything here. On confirm, the id is narrowed with toInt,
        // and a usage code (baseType.desc) is sent only for INTERNAL rewards; every other type
        // sends null. Both confirm and dismiss call hideLoading first.
        when (overlayState) {
            is RewardUsageStatus.Error ->
                ConfirmationDialog(
                    stringResource(R.string.reward_will_move_used_reward),
                    onConfirm = {
                        viewModel.hideLoading()
                        viewModel.markAsUsedReward(
                            rewardId = reward.id.toInt(),
                            usageCode = if (reward.baseType == RewardBaseType.INTERNAL) reward.baseType.desc else null,
                        )
                    },
                    onDismiss = { viewModel.hideLoading() },
                )

            is RewardUsageStatus.Loading -> LoadingIndicator()

            else -> {}
        }
    }

    @Composable
    private fun ObserverMessageFromOs(snackbarHostState: SnackbarHostState) {
        // Each event emitted by the view model is handled here while this composable is in
        // composition. showSnackbar suspends until the snackbar is dismissed or times out.
        viewModel.events.collectAsEffect { reqState ->
            when (reqState) {
                is RewardUsageEvent.ShowMessage -> {
                    // isSuccess true picks the Success style and false picks the Error style. The
                    // message text is shown unchanged, with a dismiss action.
                    val snackType = if (reqState.isSuccess) CdgSnackbarType.Success else CdgSnackbarType.Error
                    snackbarHostState.showSnackbar(
                        CdgSnackbarVisuals(
                            type = snackType,
                            message = reqState.message,
                            withDismissAction = true,
                        ),
                    )
                }

                is RewardUsageEvent.Completed -> {
                    // A Completed event whose success flag is true is dropped; only a false flag is turned
                    // into a generic error message sent through the view model.
                    if (!reqState.isSuccess) {
                        // getString reads the fragment's resources, so this call needs the
                        // fragment to still be attached to a context when the event arrives.
                        viewModel.sendMessage(
                            isSuccess = false,
                            message = getString(R.string.something_wend_wrong),
                        )
                    }
                }
            }
        }
    }

    private fun expandBottomSheet(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // With isHideable false, the user cannot swipe the sheet away, and STATE_EXPANDED
            // opens it at full height. When the dialog is not a BottomSheetDialog, the safe cast
            // skips both steps.
            isHideable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
