package com.obsatix.comfort.completeprofile.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioButton
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI

/**
 * The salutation chooser: a dialog listing [options] as radio buttons with [option] selected. Picking one
 * reports it through [onValueChange]; closing the dialog without a pick reports the current [option].
 */
@Composable
fun DialogChoiceSalutation(
    option: CdgZigRadioOptionTileUI,
    options: List<CdgZigRadioOptionTileUI>,
    onValueChange: (CdgZigRadioOptionTileUI) -> Unit,
) {
    Dialog(onDismissRequest = { onValueChange(option) }) {
        Card(shape = RoundedCornerShape(10.dp)) {
            CdgZigRadioButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                onOptionSelected = onValueChange,
                stateCdgZigRadio = option,
                radioOptions = options,
            )
        }
    }
}
