/*
 * Shows a modal dialog with a centered title above a radio list of choices, and reports every
 * outcome through the single onDismissRequest callback. No selection state is kept here: the
 * caller supplies selectedOption, receives either the tapped option or the unchanged selection,
 * and must itself update that value and stop showing the dialog.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioButton as radioButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

@Composable
fun ChoiceDialog(
    title: String,
    selectedOption: CdgZigRadioOptionTileUI?,
    onDismissRequest: (CdgZigRadioOptionTileUI?) -> Unit,
    choiceOptions: List<CdgZigRadioOptionTileUI> = emptyList()
) {
    // A back press or outside tap reports selectedOption unchanged, possibly null, so the caller
    // cannot tell a dismissal apart from re-choosing the current option.
    Dialog(
        onDismissRequest = {
            onDismissRequest(selectedOption)
        }
    ) {
        Card(
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = CdgZigColor.color17)
        ) {
            // The column pads only vertically so the options can span almost the full card width,
            // while the title adds its own 24dp side padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    color = CdgZigColor.color10,
                    textAlign = TextAlign.Center,
                    style = CdgZigTextStyle.headlineSmall
                )
                Spacer(modifier = Modifier.size(4.dp))
                // Whatever option the radio group passes to onOptionSelected goes straight to
                // onDismissRequest, so picking and dismissing share one path. When selectedOption
                // is null, a default-constructed CdgZigRadioOptionTileUI is passed as the state
                // instead.
                radioButton(
                    modifier = Modifier
                        .background(CdgZigColor.color17)
                        .padding(horizontal = 4.dp),
                    onOptionSelected = { onDismissRequest(it) },
                    stateCdgZigRadio = selectedOption ?: CdgZigRadioOptionTileUI(),
                    radioOptions = choiceOptions
                )
            }
        }
    }
}
