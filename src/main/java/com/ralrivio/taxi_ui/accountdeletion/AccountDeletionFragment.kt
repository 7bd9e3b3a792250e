/*
 * Runs the account deletion screen in Compose. onCreate turns a string array into the reason list,
 * and ScreenContent hands that list and the view model's state to AccountDeletionFragmentContent.
 * Reason picks and feedback text go to the view model as they change. The delete button only opens
 * a confirm dialog, and only that dialog's confirm button calls deleteAccount. The outcome comes
 * back through viewState: an error opens an error dialog, and isDeleted opens a success dialog
 * whose every exit goes through finishDeletion.
 */
package com.ralrivio.taxi_ui.accountdeletion

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.PrimaryButton
import com.ralrivio.accompanist.designsystem.component.SecondaryButton
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.taxi_data.repository.accountdeletion.DeletionReason
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AccountDeletedEvent
import androidx.appcompat.app.AlertDialog
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.ButtonLabels
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import unnamed.DeletionResultDefaults
import unnamed.FragmentResultHelper
import com.ralrivio.taxi_ui.R.array as StringArrayIds
import unnamed.oz3

class AccountDeletionFragment : BaseComposeFragment() {
    companion object

    private val viewModel: AccountDeletionViewModel by viewModel()

    /**
     * This is a plain field, not Compose state, so a later change would not recompose the screen.
     * It must therefore be filled in onCreate before ScreenContent first runs.
     */
    private var reasons : List<DeletionReason> = emptyList()

    // Announces the deletion, hands an empty result back and leaves the screen.
    private fun finishDeletion() {
        oz3.c().l(AccountDeletedEvent())
        // A caller listening under the "AccountDeletion" key gets an empty result, so it learns
        // that deletion finished without receiving any data.
        FragmentResultHelper.setResult(this, "AccountDeletion", DeletionResultDefaults.emptyResult())
        goBack()
    }

    @Composable
    override fun ScreenContent() {
        val state = viewModel.viewState.collectAsState()
        // remember keeps this flag across recompositions. It is not saved across a configuration
        // change, so an open confirm dialog closes when the fragment is recreated.
        val showConfirmDeletionAccountDialog: MutableState<Boolean> = remember { mutableStateOf(false) }

        AccountDeletionFragmentContent(
            modifier = Modifier.fillMaxSize(),
            viewState = state.value,
            reasons = reasons,
            onBack = { goBack() },
            onDeleteClick = { showConfirmDeletionAccountDialog.value = true },
            onReasonSelected = { updatedReason ->
                viewModel.selectReason(updatedReason)
            },
            onFeedbackChange = { feedback -> viewModel.changeFeedback(feedback) }
        )

        // The dialog only requests deletion. Its flag is cleared before deleteAccount is called so
        // the dialog disappears at once, and the outcome arrives later as error or isDeleted in
        // viewState.
        if (showConfirmDeletionAccountDialog.value) {
            val title = stringResource(AppStringIds.confirmDeletionTitle)
            val message = stringResource(AppStringIds.confirmDeletionMessage)

            AlertDialog(
                title = title,
                text = message,
                onDismiss = { showConfirmDeletionAccountDialog.value = false },
                confirmButton = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            types = ButtonTypes.LIGHT_BLUE,
                            onClick = {
                                showConfirmDeletionAccountDialog.value = false
                                viewModel.deleteAccount()
                            },
                            content = ButtonLabels.confirmDeletion)
                        Spacer(modifier = Modifier.height(CdgTheme.spacing.medium))
                        SecondaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            types = ButtonTypes.LIGHT_BLUE,
                            onClick = {
                                showConfirmDeletionAccountDialog.value = false
                            },
                            content = ButtonLabels.cancel)
                    }
                },
            )
        }

        // Keyed on the error, so the effect runs again only when the error value changes.
        // clearError, called when the error dialog is dismissed, resets it so a later error opens
        // a dialog again.
        LaunchedEffect(state.value.error) {
            state.value.error?.let { error ->
                val (errorCode, errorMsg) = errorHelper.parseError(error)
                showErrorWithTitle(errorMsg, errorCode) { viewModel.clearError() }
            }
        }

        // isDeleted is nullable, and comparing it with true treats null the same as false, so the
        // success dialog appears only after a confirmed deletion.
        if (state.value.isDeleted == true) {
            val title = stringResource(id = AppStringIds.accountDeletedTitle)
            val message = stringResource(id = AppStringIds.accountDeletedMessage)
            // Dismissing the dialog and pressing Done both call finishDeletion, so any way out of
            // this dialog posts the event, sets the result and leaves the screen.
            AlertDialog(
                title = title,
                text = message,
                onDismiss = {
                    finishDeletion()
                },
                confirmButton = {
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        types = ButtonTypes.LIGHT_BLUE,
                        onClick = {
                            finishDeletion()
                        },
                        content = ButtonLabels.done)
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each reason's id is its position in the array, and every reason starts unselected. For
        // example, three strings become reasons 0, 1 and 2, each with false.
        reasons = resources.getStringArray(StringArrayIds.deletionReasons).mapIndexed { index, text ->
            DeletionReason(index, text, false)
        }
    }

    override fun onDestroyView() {
        // Hides any open soft keyboard while the activity is still reachable, before the view is
        // torn down.
        activity?.hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Returning true makes the window resize when the soft keyboard opens.
     */
    override fun softInputAdjustResize(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Set in onResume rather than onCreate, so the status bar colour is applied again each
        // time this screen comes back to the front.
        changeStatusBarColor(AppColorIds.statusBarBackground)
    }
}
