/*
 * Keeps the day the user taps in local state, starting from selectedDate, and hands it to
 * onFinished only when the apply button is pressed; tapping days alone reaches no caller.
 * Dismissing the dialog runs onDismiss and drops the tapped day.
 */
package com.ralrivio.shared.bus.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.component.CdgZigCalendar
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.shared.bus.R
import java.time.LocalDate

/** Picks a travel date on the design system's calendar; [onFinished] gets the date picked (or [selectedDate]). */
@Composable
fun DateSelectionDialog(
    onFinished: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
    selectedDate: LocalDate,
) {
    // Remembered without keys, so a new selectedDate passed in while the dialog stays shown does
    // not reset the tapped day.
    var picked by remember { mutableStateOf(selectedDate) }
    CdgZigDialog(onDismissRequest = onDismiss) {
        Column {
            // The calendar's month is zero-based.
            CdgZigCalendar { year, month, day -> picked = LocalDate.of(year, month + 1, day) }
            TextButton(onClick = { onFinished(picked) }) { Text(stringResource(R.string.bus_summary_apply)) }
        }
    }
}
