/*
 * Renders a driver-note editor as a bottom-sheet column with a drag handle, a label, a text box
 * capped at 40 characters, a live character count, a divider and a save button. The note is kept
 * in local remembered state that starts from initialNote. Every edit is truncated before it is
 * stored, and the counter reads that same state. The save button passes the current state to
 * onSaveNote. Keyboard focus is cleared when the user presses Done or taps the column.
 */
package com.ralrivio.ngp.car_ride_ui.booking.drivernotes

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * This limit is used in three places: the box's maxLength, the truncation in onValueChange, and
 * the counter's second number.
 */
private const val MAX_NOTE_COUNT = 40

@SuppressLint("DesignSystem")
@Composable
internal fun DriverNotesBottomSheetScreen(
    initialNote: String,
    onSaveNote: (String) -> Unit
) {
    // It is captured once so that both the column tap and the keyboard Done action can clear
    // focus, which hides the keyboard.
    val focusManager = LocalFocusManager.current
    // The remember call has no keys, so initialNote is read only on first composition, and a
    // different initialNote passed later does not replace text already being edited.
    var noteState by remember { mutableStateOf(initialNote) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.surface,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            // Tapping outside the input dismisses the keyboard
            .clickable { focusManager.clearFocus() }
    ) {
        // Top Section
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp)
                .width(40.dp)
                .height(4.dp)
                .background(
                    color = ColorPalette.handle,
                    shape = RoundedCornerShape(100)
                )
        )
        Text(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp
                ),
            text = stringResource(R.string.driver_notes_note_label),
            color = ColorPalette.primary,
            style = TypographyTokens.bodyMedium,
        )
        // Truncation happens in onValueChange below, so the 40-char cap holds whatever the box
        // does with maxLength.
        CdgZigMessageBox(
            value = noteState,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp
                )
                .fillMaxWidth()
                .height(130.dp),
            placeholder = stringResource(R.string.driver_notes_note_hint),
            maxLength = MAX_NOTE_COUNT,
            onValueChange = {
                // Truncate input to the maximum note length
                noteState = if (it.length > MAX_NOTE_COUNT) {
                    // For example, pasting a 55-character string keeps characters 0 through 39, so
                    // the stored note is exactly 40 long.
                    it.substring(0, MAX_NOTE_COUNT)
                } else {
                    // Input of 40 characters or fewer, including an empty string, is stored
                    // unchanged.
                    it
                }
            },
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        )
        // The counter formats the current length and the limit, for example 12 and 40, and it
        // recomposes after each accepted edit because it reads noteState.
        Text(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 4.dp, end = 16.dp),
            text = stringResource(
                R.string.driver_notes_note_count_format,
                noteState.length,
                MAX_NOTE_COUNT
            ),
            color = ColorPalette.secondary,
            style = TypographyTokens.bodyMedium,
        )
        // A 1dp full-width divider in the handle colour separates the input area from the save
        // area.
        Box(
            modifier = Modifier
                .padding(top = 34.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(color = ColorPalette.handle)
        )
        // Bottom section
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 50.dp
                ),
            color = ColorPalette.surface
        ) {
            // Saving passes the already-truncated note, and this screen neither closes itself nor
            // resets its state, so whatever happens afterwards is left to onSaveNote.
            Button(
                modifier = Modifier.fillMaxWidth(), onClick = {
                    onSaveNote(
                        noteState
                    )
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.buttonContainer),
                content = doneButtonContent
            )
        }
    }
}

@Composable
@Preview
private fun DriverNotesBottomSheetScreenPreview() {
    // The preview starts with an empty note, so the counter shows zero against the limit.
    DriverNotesBottomSheetScreen(
        initialNote = "",
        onSaveNote = {}
    )
}
