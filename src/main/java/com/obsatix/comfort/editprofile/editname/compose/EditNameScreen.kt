/*
 * Renders a screen for editing a name and a salutation, driven entirely by an EditNameUiState
 * passed in by the caller. Edits leave through callbacks, and the caller is expected to feed the
 * updated state back in. The salutation text opens a choice dialog built from salutationOptions.
 * The current option is found by matching state.salutation against option titles. Once
 * state.result reports success, a keyed effect calls onNavigateSuccess. ConfirmChangesDialog is a
 * separate yes/no prompt built on the shared editProfileDialog.
 */
package com.obsatix.comfort.editprofile.editname.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.obsatix.comfort.completeprofile.compose.DialogChoiceSalutation
import com.obsatix.comfort.editprofile.isSuccess
import com.obsatix.comfort.editprofile.compose.editProfileDialog
import com.obsatix.comfort.editprofile.editname.EditNameUiState
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.cdgZigMobileTextFieldLabeled
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.compose.limitTo
import com.ralrivio.core.compose.rememberDebouncedClick
import com.obsatix.comfort.R

/**
 * Asks the user to confirm their changes with no/yes buttons. Every callback defaults to a no-op,
 * so callers pass only the ones they need.
 */
@Composable
internal fun ConfirmChangesDialog(
    onNoClick: () -> Unit = {},
    onYesClick: () -> Unit = {},
    onConfirmClick: (() -> Unit)? = null,
) {
    // Fallback used when no confirm action is supplied
    val emptyConfirm = remember<() -> Unit> { {} }
    // The remembered fallback is the same instance across recompositions, so a null onConfirmClick
    // never hands editProfileDialog a new lambda on each pass.
    editProfileDialog(
        "",
        null,
        stringResource(R.string.dialog_button_no),
        stringResource(R.string.dialog_button_yes),
        null,
        onYesClick,
        onNoClick,
        modifier = Modifier.padding(horizontal = MaterialTheme.getSpacing().medium),
        contentText = { Text(text = stringResource(R.string.msg_confirm_changes)) },
        onConfirm = onConfirmClick ?: emptyConfirm,
    )
}

/**
 * Stateless screen: it keeps only UI-local state (text selection, dialog visibility) and reports
 * every change upward.
 */
@Composable
fun EditNameScreen(
    modifier: Modifier = Modifier,
    state: EditNameUiState,
    onNameChange: (String) -> Unit,
    onSalutationChange: (String) -> Unit,
    onClose: () -> Unit,
    onUpdateClick: () -> Unit,
    onNavigateSuccess: () -> Unit,
    onNavigateClose: () -> Unit,
) {
    // Keyed on onUpdateClick, so the wrapper lambda is rebuilt only when the callback itself
    // changes. This gives rememberDebouncedClick a stable input.
    val onUpdate = remember(onUpdateClick) {
        { onUpdateClick() }
    }
    val debouncedUpdate = rememberDebouncedClick(onUpdate)
    val spacing = MaterialTheme.getSpacing()
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        CdgZigSubpagesHeader(
            title = stringResource(R.string.title_edit_name),
            actions = {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.testIdTag(
                        stringResource(R.string.test_id_btn_close)
                    )
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            },
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_lbl_edit_name_title))
                .fillMaxWidth()
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.medium)
        ) {
            // Matching uses the option title, not its id, and reruns only when state.salutation
            // changes. For example, "Ms" selects the second option, while an unknown or blank
            // salutation falls back to emptySalutationOption.
            val selectedOption = remember(state.salutation) {
                salutationOptions
                    .firstOrNull { it.title == state.salutation }
                    ?: emptySalutationOption
            }
            // Keyed on originName, so typing does not reset the field, but a new originName
            // replaces it. The cursor starts at the end, e.g. "Anna" gives selection 4..4.
            var nameTextField by remember(state.originName) {
                mutableStateOf(TextFieldValue(state.originName, selection = TextRange(state.originName.length)))
            }
            // Controls whether the salutation dialog is shown. Tapping the salutation part of the
            // field opens it.
            var expanded by remember { mutableStateOf(false) }
            // Each edit passes through limitTo(80) before it is stored. The local field and
            // onNameChange therefore always receive the same text.
            cdgZigMobileTextFieldLabeled(
                value = selectedOption.title.orEmpty(),
                onClick = { expanded = true },
                inputValue = nameTextField,
                hint = stringResource(R.string.hint_enter_name),
                inputHint = stringResource(R.string.lbl_name_require),
                inputTestId = stringResource(R.string.test_id_lbl_name),
                inputLabel = stringResource(R.string.test_id_selection_salutation),
                textFieldTestId = stringResource(R.string.test_id_txt_name_input),
                onValueChange = {
                    nameTextField = it.limitTo(80)
                    onNameChange(nameTextField.text)
                },
                modifier = Modifier.fillMaxWidth()
            )

            // Choosing an option reports its title and closes the dialog. The !! holds for every
            // entry in salutationOptions, since each has a non-null title.
            if (expanded) {
                DialogChoiceSalutation(
                    option = selectedOption,
                    options = salutationOptions,
                    onValueChange = {
                        onSalutationChange(it.title!!)
                        expanded = false
                    }
                )
            }

            CdgZigSpacer(height = spacing.extraSmall)

            // The button is enabled only while state.hasName() is true. Taps go through the
            // debounced wrapper rather than straight to onUpdateClick.
            filledButtonByType(
                onClick = debouncedUpdate,
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_btn_update))
                    .fillMaxWidth(),
                buttonType = ButtonTypes.LIGHT_BLUE,
                enabled = state.hasName(),
                text = { Text(text = stringResource(R.string.btn_update)) }
            )
        }
    }
    // The effect is keyed on the result value, so onNavigateSuccess runs once per successful
    // result rather than on every recomposition.
    val result = state.result
    if (result.isSuccess) {
        LaunchedEffect(result) {
            onNavigateSuccess()
        }
    }

}

/**
 * The options offered in the salutation dialog. Their titles are what state.salutation is compared
 * against, and what onSalutationChange reports.
 */
val salutationOptions: List<CdgZigRadioOptionTileUI> = listOf(
    CdgZigRadioOptionTileUI(
        id = "Mr.",
        title = "Mr",
        null,
        selectedOption = false
    ),
    CdgZigRadioOptionTileUI(
        id = "Ms",
        title = "Ms",
        null,
        selectedOption = false
    ),
    CdgZigRadioOptionTileUI(
        id = "Mrs",
        title = "Mrs",
        null,
        selectedOption = false
    ),
    CdgZigRadioOptionTileUI(
        id = "Mdm",
        title = "Mdm",
        null,
        selectedOption = false
    )
)
/**
 * Used when state.salutation matches no title. Its blank title leaves the salutation part of the
 * field empty.
 */
private val emptySalutationOption = CdgZigRadioOptionTileUI(
    id = "",
    title = "",
    null,
    selectedOption = true
)
