/*
 * Shows a modal dialog saying that no time slot is available, with a title, a message and one OK
 * button. NoTimeSlotDialog wraps the design-system dialog with 24dp padding and passes its
 * callback to the private content composable, so both ways of closing report through the same
 * onDismiss.
 */
package com.ralrivio.shared.bus.ui.dialog

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.shared.bus.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as CdgZigTypographyV1

@SuppressLint("DesignSystem")
@Composable
fun NoTimeSlotDialog(
    onDismiss: (Boolean) -> Unit,
) {
    // The dismiss request here and the OK button both call onDismiss(false). No path in this
    // dialog passes true, so callers cannot tell the two apart.
    CdgZigDialog(
        values = PaddingValues(24.dp),
        onDismissRequest = { onDismiss(false) },
        content = {
            NoTimeSlotDialogContent(onDismiss)
        }
    )
}

@Composable
private fun NoTimeSlotDialogContent(onDismiss: (Boolean) -> Unit) {


    // Full width with centred children, so the centred text and the button share the dialog's
    // centre axis.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = stringResource(R.string.no_time_slot_title),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = CdgZigTypographyV1.titleLarge
                .copy(fontWeight = FontWeight.Bold),
        )
        // No spacer sits between the title and the message, so they stack directly.
        Text(
            text = stringResource(R.string.no_time_slot_message),
            textAlign = TextAlign.Center,
            style = CdgZigTypographyV1.bodyLarge,
        )
        // A 24dp gap sets the button apart from the text above.
        Spacer(modifier = Modifier.size(24.dp))

        // Fills the width so the single action spans the dialog.
        filledButtonByType(
            modifier = Modifier.fillMaxWidth(),
            buttonType = ButtonTypes.LIGHT_BLUE,
            onClick = { onDismiss(false) },
            text = { Text(text = stringResource(R.string.ok)) },
        )

    }
}
