/*
 * Lays out the body of a confirmation dialog for removing a saved place: a title, a message and
 * two full-width buttons stacked in one padded column. Both callbacks go straight to the buttons,
 * so this content never closes itself. Whoever shows it must hide the dialog inside
 * onRemoveClicked or onCancelClicked. ConfirmDialogSurface puts it on a rounded card.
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

/**
 * Keeps no remembered state, so each recomposition rebuilds the same tree from the string
 * resources and the two lambdas.
 */
@Composable
fun ConfirmDialogRemoveContent(
    onRemoveClicked: () -> Unit,
    onCancelClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        // Each element gets a testIdTag read from its own string resource, separate from the
        // visible text, so changing the display copy leaves these tags unchanged.
        Text(
            text = stringResource(id = R.string.edit_saved_place_dialog_title),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.headlineSmall,
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_remove_title))
        )
        // Gaps are fixed at 10dp under the title and 24dp above the buttons, while the gap between
        // the two buttons comes from the theme's buttonSpacing token.
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_remove_msg)),
            text = stringResource(id = R.string.edit_saved_place_dialog_msg),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Remove is the filled LIGHT_BLUE button and comes first, and onRemoveClicked is passed as
        // is, so one tap calls it once with no dismissal step added here.
        filledButtonByType(
            onClick = onRemoveClicked,
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_btn_remove))
                .fillMaxWidth(),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(text = stringResource(id = R.string.button_remove))
            },
        )
        Spacer(modifier = Modifier.height(CdgZigThemeTokens.spacing.buttonSpacing))
        negativeButton(
            onClick = onCancelClicked,
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_btn_cancel))
                .fillMaxWidth(),
            text = {
                Text(text = stringResource(id = R.string.button_cancel))
            },
        )
    }
}
