/*
 * Runs the account deletion screen: a Compose form collects the reason and free-text feedback into
 * the view model, and a confirmation dialog gates the call to confirmDeleteAccount. When the view
 * model reports success through viewState, a dialog leads to logout. Failures arrive as one-off
 * events on viewModel.event and are turned into the matching error dialog. The reason list is
 * built from resources in onCreate, before any composition reads it. The current error dialog is
 * kept in errorDialog so that its own click handlers can dismiss it.
 */
package com.obsatix.comfort.accountdeletion

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsatix.comfort.R
import com.obsatix.comfort.accountdeletion.analytics.AccountDeletionAnalytics
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlineButton
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.extension.buildClickableDialogText
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.ngp.common_data.domain.FeedbackCategory
import com.ralrivio.taxi_data.model.domain.DeletionReason
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The form state lives in the view model; the fragment owns the dialog flow, the event handling
 * and the navigation that follows a rejection.
 */
internal class AccountDeletionFragment : BaseComposeFragment() {
    /**
     * Replaced once in onCreate and only read afterwards, so the Compose content sees the full
     * list instead of this empty default.
     */
    private var deletionReasons : List<DeletionReason> = listOf()
    private val viewModel : AccountDeletionViewModel by viewModel()
    private val deepLinkHandler : DeepLinkHandler by inject()
    private val secureModeAnalytics : SecureModeAnalytics by inject()
    private val globalNavigator : GlobalNavigator by inject()
    private val accountDeletionAnalytics: AccountDeletionAnalytics by inject()

    @Composable
    override fun ScreenContent() {
        // viewState is collected as Compose state, so each new state from the view model
        // recomposes the form and, when isSuccess turns true, brings up the submitted dialog.
        val viewState by viewModel.viewState.collectAsState()
        // Held with remember, not rememberSaveable, so an open confirmation dialog is not restored
        // when the activity is recreated.
        val showConfirmDeleteAccountDialog = remember { mutableStateOf(false) }
        val modifier = Modifier
            .fillMaxSize()
            .statusBarAware()
        // Pressing delete only raises the confirmation flag; the deletion request waits for the
        // user to confirm in the dialog below.
        AccountDeletionFragmentContent(modifier = modifier,
            viewState, deletionReasons,
            onClickBack = ::goBack,
            onClickDeleteAccount = {
                showConfirmDeleteAccountDialog.value = true
            }, onReasonChange = viewModel::updateReason,
            onFeedbackChange = viewModel::updateFeedback)
        // The same flag is cleared by both buttons and by dismissing the dialog, so the dialog
        // shows only until the user makes a choice.
        if (showConfirmDeleteAccountDialog.value) {
            MessageDialog(
                title = stringResource(R.string.title_confirm_delete_account),
                message = stringResource(R.string.msg_confirm_delete_account),
                content = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The flag is cleared before confirmDeleteAccount is called, so the dialog
                        // closes even while the request is still running.
                        filledButtonByType(
                            onClick = {
                                showConfirmDeleteAccountDialog.value = false
                                viewModel.confirmDeleteAccount()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            text = { Text(stringResource(id = R.string.dialog_yes)) },
                            buttonType = ButtonTypes.LIGHT_BLUE
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                        outlineButton(
                            onClick = {
                                showConfirmDeleteAccountDialog.value = false
                            },
                            modifier = Modifier.fillMaxWidth(),
                            text = { Text(stringResource(id = R.string.dialog_cancel)) },
                            buttonType = ButtonTypes.LIGHT_BLUE
                        )
                    }
                }, onDismiss = {
                    showConfirmDeleteAccountDialog.value = false
                }
            )
        }
        // Both the OK button and dismissing the dialog call logout, so every path out of this
        // dialog ends the session.
        if (viewState.isSuccess) {
            MessageDialog(
                title = stringResource(R.string.title_delete_account_submitted),
                message = stringResource(R.string.msg_delete_account_submitted),
                content = {
                    filledButtonByType(
                        onClick = {
                            logout()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        text = { Text(stringResource(id = R.string.dialog_ok)) },
                        buttonType = ButtonTypes.LIGHT_BLUE
                    )

                }, onDismiss = {
                    logout()
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each reason takes its position in the string array as its id and starts unselected, so
        // an array of three strings gives ids 0, 1 and 2.
        deletionReasons = resources.getStringArray(R.array.deletion_reason_array).mapIndexed {i, reason->
            DeletionReason(i, reason, false)
        }
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the activity is still reachable, so a focused feedback
        // field does not leave the keyboard open on the next screen.
        activity?.let { hideKeyboard(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and starts again on each
            // return, so events are not handled while the screen is in the background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an older event when a newer one arrives;
                // each branch here returns at once, so in practice every event that reaches the
                // collector is handled.
                viewModel.event.collectLatest { event ->
                    when (event) {
                        is AccountDeletionViewEvent.Error -> {
                            // parseError returns a pair, and only its second element is shown as
                            // the message, with a null title.
                            val errorMessage = errorHelper.parseError(event.errorMessage).second
                            showErrorWithTitle(errorMessage, null)
                        }

                        is AccountDeletionViewEvent.UncompletedActiveBooking -> {
                            showUncompletedBookingDialog(
                                errorStatus = event.errorStatus,
                            )
                        }

                        is AccountDeletionViewEvent.OutstandingFeesDetected -> {
                            showOutstandingFeesDialog(
                                errorStatus = event.errorStatus,
                            )
                        }

                        is AccountDeletionViewEvent.PreviousDeletionDetected -> {
                            showPreviousDeletionDialog(
                                errorStatus = event.errorStatus,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The deletion submission is logged before logout, so it is recorded even if the activity does
     * not implement ViewUtilProvider and the logout call is skipped.
     */
    private fun logout() {
        accountDeletionAnalytics.submitDeletionRequest()
        (activity as? ViewUtilProvider)?.removeTokensAndLogout()
    }

    /**
     * Opens the help article through the deep-link handler, passing null as the second argument
     * and the help-centre label as the title.
     */
    private fun openHelpCentre() {
        deepLinkHandler.handleDeepLink(
            URL_HELP_CENTRE,
            null,
            getString(R.string.account_help_centre_item)
        )
    }

    // Fragment lifecycle safe error dialog
    private fun showUncompletedBookingDialog(
        errorStatus: String,
    ) {
        // The rejection is logged before the state checks, so it is recorded even when no dialog
        // can be shown.
        secureModeAnalytics.deletionRejection(errorStatus)
        // These checks come first because viewLifecycleOwner throws while the fragment has no
        // view. They also stop a dialog from being shown after the fragment's state has been
        // saved.
        if (isAdded && view != null && !isDetached && !isStateSaved) {
            // The event can be handled while the view is stopping. Checking the lifecycle again
            // keeps a dialog from opening on a screen that is leaving the foreground.
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Stored in errorDialog so that the find-out-more link inside the message can
                // dismiss this dialog.
                errorDialog = startSingleOptionDialog(
                    title = CdgZigDialogText(
                        getString(R.string.title_action_required_before_deletion),
                        textAlign = TextAlign.Center
                    ),
                    message = CdgZigDialogText.buildClickableDialogText(
                        getString(R.string.desc_action_required_before_deletion),
                        getString(R.string.cta_find_out_more),
                        "FIND_OUT_MORE_ANNOTATION_TAG",
                        " "
                    ) {
                        // The dialog is dismissed before the help centre opens, so it is not left
                        // on top when the user comes back.
                        errorDialog?.dismissNow()
                        secureModeAnalytics.deletionRejectionFindOutMore(errorStatus)
                        openHelpCentre()
                    },
                    positiveAction = CdgZigDialogAction(
                        text = getString(R.string.cta_ok),
                        onClick = {
                            secureModeAnalytics.deletionRejectionOk(errorStatus)
                        }
                    ),
                    shouldCancelable = true
                )
            } else {
                Timber.d("View's lifecycle is not active")
            }
        } else {
            Timber.d("Fragment is not in a valid state for operation")
        }
    }

    private fun showOutstandingFeesDialog(
        errorStatus: String,
    ) {
        // Same guard and logging order as the uncompleted-booking dialog, but this dialog has two
        // actions and the positive one goes to feedback.
        secureModeAnalytics.deletionRejection(errorStatus)
        if (isAdded && view != null && !isDetached && !isStateSaved) {
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // The contact-support action sends the user to feedback with the App category's
                // default code. The cancel action only logs the choice.
                errorDialog = startDoubleOptionsDialog(
                    title = CdgZigDialogText(
                        getString(R.string.title_outstanding_detected),
                        textAlign = TextAlign.Center
                    ),
                    message = CdgZigDialogText.buildClickableDialogText(
                        getString(R.string.desc_account_deletion_outstanding_detected),
                        getString(R.string.cta_find_out_more),
                        "FIND_OUT_MORE_ANNOTATION_TAG",
                        " "
                    ) {
                        errorDialog?.dismissNow()
                        secureModeAnalytics.deletionRejectionFindOutMore(errorStatus)
                        openHelpCentre()
                    },
                    positiveAction = CdgZigDialogAction(
                        text = getString(R.string.cta_contact_support),
                        onClick = {
                            secureModeAnalytics.deletionRejectionContactSupport(errorStatus)
                            globalNavigator.toFeedback(
                                feedbackType = FeedbackCategory.App.defaultCode,
                            )
                        }
                    ),
                    negativeAction = CdgZigDialogAction(
                        text = getString(R.string.btn_lbl_cancel),
                        onClick = {
                            secureModeAnalytics.deletionRejectionCancel(errorStatus)
                        }
                    ),
                    shouldCancelable = true
                )
            } else {
                Timber.d("View's lifecycle is not active")
            }
        } else {
            Timber.d("Fragment is not in a valid state for operation")
        }
    }

    private fun showPreviousDeletionDialog(
        errorStatus: String,
    ) {
        // Logged before the state checks, as in the other rejection dialogs, so the rejection
        // status is recorded whether or not the dialog appears.
        secureModeAnalytics.deletionRejection(errorStatus)
        if (isAdded && view != null && !isDetached && !isStateSaved) {
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Unlike the outstanding-fees dialog, the cancel action here also calls dismissNow
                // on errorDialog after logging.
                errorDialog = startDoubleOptionsDialog(
                    title = CdgZigDialogText(
                        getString(R.string.title_previous_deletion_detected),
                        textAlign = TextAlign.Center
                    ),
                    message = CdgZigDialogText.buildClickableDialogText(
                        getString(R.string.desc_previous_deletion_detected),
                        getString(R.string.cta_find_out_more),
                        "FIND_OUT_MORE_ANNOTATION_TAG",
                        " "
                    ) {
                        // The find-out-more link dismisses the dialog, logs the tap with the same
                        // errorStatus and then opens the help centre, as in the other two
                        // rejection dialogs.
                        errorDialog?.dismissNow()
                        secureModeAnalytics.deletionRejectionFindOutMore(errorStatus)
                        openHelpCentre()
                    },
                    positiveAction = CdgZigDialogAction(
                        text = getString(R.string.cta_contact_support),
                        onClick = {
                            secureModeAnalytics.deletionRejectionContactSupport(errorStatus)
                            globalNavigator.toFeedback(
                                feedbackType = FeedbackCategory.App.defaultCode,
                            )
                        }
                    ),
                    negativeAction = CdgZigDialogAction(
                        text = getString(R.string.btn_lbl_cancel),
                        onClick = {
                            secureModeAnalytics.deletionRejectionCancel(errorStatus)
                            errorDialog?.dismissNow()
                        }
                    ),
                    shouldCancelable = true
                )
            } else {
                Timber.d("View's lifecycle is not active")
            }
        } else {
            Timber.d("Fragment is not in a valid state for operation")
        }
    }

    companion object {
        /**
         * Read only by openHelpCentre, which all three rejection dialogs call through their
         * find-out-more link.
         */
        private const val URL_HELP_CENTRE = "https://help.example/hc/en-gb/articles/56366560601241-Why-can-t-I-create-new-account"

    }
}
