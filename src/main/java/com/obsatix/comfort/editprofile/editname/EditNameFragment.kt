/*
 * Hosts the edit-name screen. It collects the view model's state, forwards name and salutation
 * edits to it, and reacts to the result by showing an error dialog or a loading dialog. Closing
 * with unsaved changes opens a confirm dialog instead of leaving. Dismissing an error resets the
 * result.
 */
package com.obsatix.comfort.editprofile.editname

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.obsatix.comfort.editprofile.errorCause
import com.obsatix.comfort.editprofile.isError
import com.obsatix.comfort.editprofile.isLoading
import com.obsatix.comfort.editprofile.editname.compose.ConfirmChangesDialog
import com.obsatix.comfort.editprofile.editname.compose.EditNameScreen
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.extension.statusBarAware
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditNameFragment : BaseComposeFragment() {

    private val viewModel by viewModel<EditNameViewModel>()

    @Composable
    override fun ScreenContent() {
        val viewState by viewModel.viewState.collectAsState()
        // Plain remember keeps the confirm-dialog flag across recompositions but not across
        // fragment recreation.
        val isDialogVisible = remember { mutableStateOf(false) }
        val modifier = Modifier.statusBarAware()
        EditNameScreen(
            modifier = modifier,
            state = viewState,
            onNameChange = viewModel::updateName,
            onSalutationChange = viewModel::updateSalutation,
            onClose = { handleBack(isDialogVisible) },
            onUpdateClick = { showNameLimitError() },
            onNavigateSuccess = { goBack() },
            onNavigateClose = { goBack() }
        )
        val result = viewState.result
        when {
            // Keyed on result, so the error dialog shows once per distinct error result, not on
            // every recomposition.
            result.isError -> LaunchedEffect(result) {
                val error = result.errorCause
                val (errorTitle, errorMessage) = errorHelper.parseError(error)
                showErrorWithTitle(errorTitle, errorMessage)
            }
        }
        // This runs on each recomposition, so the loading dialog always tracks the current result.
        if (result.isLoading) showLoadingDialog() else hideLoadingDialog()
        if (isDialogVisible.value) {
            ConfirmChangesDialog(
                onYesClick = { goBack() },
                onNoClick = { isDialogVisible.value = false }
            )
        }
    }

    override fun onDismissErrorDialog() {
        // Clearing the result changes the effect's key, so a later equal error shows again.
        viewModel.resetResult()
    }

    private fun handleBack(state: MutableState<Boolean>) {
        // Reads the current state directly instead of the collected snapshot. Unchanged state
        // leaves at once.
        if (viewModel.viewStateValue.isChanged()) state.value = true else goBack()
    }

    private fun showNameLimitError() {
        // Passes a lambda, so the limit message is built only if save invokes it.
        viewModel.save {
            // 80 is the maximum name length shown in the error message
            getString(R.string.edit_name_error_exceed_limit).format(80)
        }
    }
}
