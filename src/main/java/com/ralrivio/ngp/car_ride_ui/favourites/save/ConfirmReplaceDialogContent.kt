/*
 * Lays out the body of a dialog that asks whether to replace a saved place with the same name: a
 * title, a message and two full-width buttons in one padded column. Unlike the remove dialog, each
 * button runs its own callback and then onDismiss. Closing the dialog is therefore tied to both
 * choices, and callers need not dismiss inside onReplaceClicked or onCancelClicked.
 * ConfirmReplaceDialogSurface puts it on a rounded card.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.negativeButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun ConfirmReplaceDialogContent(
    onReplaceClicked: () -> Unit,
    onDismiss: () -> Unit,
    onCancelClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        // As in the remove dialog, each element carries a testIdTag from its own string resource,
        // apart from the text shown.
        Text(
            text = stringResource(id = R.string.replace_saved_place_dialog_title),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.headlineSmall,
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_replace_title))
        )
        // Spacing matches the remove dialog: 10dp, then 24dp, then the theme's buttonSpacing
        // between the buttons.
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(id = R.string.replace_saved_place_with_same_name_dialog_message),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium,
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_replace_msg))
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Runs onReplaceClicked and then onDismiss in one click. If onReplaceClicked throws,
        // onDismiss is never reached and the dialog stays open.
        filledButtonByType(
            onClick = {
                onReplaceClicked()
                onDismiss()
            },
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_btn_replace))
                .fillMaxWidth(),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(text = stringResource(id = R.string.button_replace))
            },
        )
        Spacer(modifier = Modifier.height(CdgZigThemeTokens.spacing.buttonSpacing))
        // Cancel follows the same order: onCancelClicked first, then onDismiss, so a caller that
        // only wants the dialog closed can pass an empty onCancelClicked.
        negativeButton(
            onClick = {
                onCancelClicked()
                onDismiss()
            },
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_btn_cancel))
                .fillMaxWidth(),
            text = {
                Text(text = stringResource(id = R.string.button_cancel))
            },
        )
    }
}
