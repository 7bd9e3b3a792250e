/*
 * Shows a bottom sheet where the user edits a short note for the driver, with a live character
 * counter and a save button. onCreate applies the dialog theme and seeds noteText from the "Note"
 * argument. onCreateDialog makes the sheet open fully expanded, and onCreateView hosts the Compose
 * UI built by ScreenContent. ScreenContent copies noteText once into its own remembered state, and
 * every later edit changes only that state, never noteText. Pressing the button calls saveNote and
 * then dismisses the sheet.
 */
package com.ralrivio.taxi_ui.booking.drivernotes

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import com.ralrivio.taxi_ui.R.style as DialogStyles
import unnamed.SaveResult
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.taxi_ui.R.id as ViewIds

/**
 * One limit serves three places: it is passed to the message box as maxLength, it is used to cut
 * the text in onValueChange, and it is the second number shown in the counter, so changing it here
 * keeps all three in step.
 */
private const val NOTE_MAX_LENGTH = 40

/**
 * Bottom sheet for editing the note to the driver.
 *
 * The initial note is read from the "Note" argument.
 */
class DriverNotesBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Written only in onCreate and read only when the Compose state is first created, so it holds
     * the starting note, not the user's edits.
     */
    private var noteText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before onCreateDialog builds the dialog, so the theme is already
        // set when the dialog is created.
        setStyle(STYLE_NORMAL, DialogStyles.theme)
        // If there is no arguments bundle, or it has no "Note" string, getString yields null and
        // the empty default stays in place.
        noteText = arguments?.getString("Note") ?: noteText
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; the show
        // listener is needed because the sheet's container view only exists once the dialog is
        // shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expand the bottom sheet once the dialog is shown.
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<FrameLayout>(ViewIds.designBottomSheet)
            // If no view with that id is found, nothing happens and the sheet keeps its default
            // behaviour state.
            sheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle of the view tree it is attached to is
            // destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent { ScreenContent() }
        }
    }

    @SuppressLint("DesignSystem")
    @Composable
    private fun ScreenContent() {
        // remember has no keys, so the note is read from noteText only on the first composition,
        // and later changes to noteText are not picked up.
        var note by remember { mutableStateOf(noteText) }
        val focusManager = LocalFocusManager.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.background(), CornerShapes.top(16.dp, 16.dp))
                // Dismiss the keyboard when the user taps anywhere
                // on the sheet.
                .clickable {
                    // Clearing focus takes focus away from the text field, which hides the
                    // keyboard; the Done action on the field does the same.
                    focusManager.clearFocus()
                },
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Drag indicator pill — purely decorative.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 10.dp)
                    .width(40.dp)
                    .height(4.dp)
                    .background(ColorPalette.surface(), CornerShapes.circle(100)),
            )
            Text(
                text = stringResource(AppStringIds.title),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                    ),
                color = ColorPalette.onSurface(),
                style = TypographyTokens.body(),
            )
            // The box gets maxLength, but onValueChange still trims the text itself, so the state
            // never holds more than NOTE_MAX_LENGTH characters, whatever the box does with that
            // value.
            CdgZigMessageBox(
                text = note,
                maxLength = NOTE_MAX_LENGTH,
                onValueChange = { updated ->
                    // Keep the note at most NOTE_MAX_LENGTH characters long.
                    note = if (updated.length > NOTE_MAX_LENGTH) {
                        // For example, pasting 45 characters into an empty note keeps characters 0
                        // to 39, so the note becomes 40 long and the last 5 are dropped.
                        updated.substring(0, NOTE_MAX_LENGTH)
                    } else {
                        updated
                    }
                },
                label = stringResource(AppStringIds.noteLabel),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth()
                    .height(130.dp),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                ),
            )
            // The note length and the limit are passed as format arguments to the counter string,
            // for example 12 and 40. Because it reads the note state, the counter recomposes on
            // every edit.
            Text(
                text = stringResource(AppStringIds.counter, note.length, NOTE_MAX_LENGTH),
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(
                        top = 4.dp,
                        end = 16.dp,
                    ),
                color = ColorPalette.onSurfaceVariant(),
                style = TypographyTokens.body(),
            )
            // 1dp divider above the save button.
            Box(
                modifier = Modifier
                    .padding(top = 34.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.surface()),
            )
            // Save button.
            Surface(
                color = ColorPalette.background(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 50.dp,
                    ),
            ) {
                // saveNote is called first and dismiss second, so saving runs before the sheet
                // starts closing. saveNote receives no argument, so the edited text in note is not
                // passed to it.
                Button(
                    onClick = {
                        saveNote()
                        dismiss()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = CornerShapes.all(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.primary()),
                ) {
                    Text(text = stringResource(AppStringIds.save))
                }
            }
        }
    }

    // Saving is not implemented; always returns null.
    fun saveNote(): SaveResult? {
        return null
    }

    companion object
}
