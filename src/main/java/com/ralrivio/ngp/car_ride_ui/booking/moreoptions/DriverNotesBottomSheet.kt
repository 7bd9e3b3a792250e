/*
 * A modal bottom sheet lets the user type a note for the driver, using a dialog fragment that
 * hosts Compose content. onCreateView loads the starting note and a pattern of characters to strip
 * from the fragment arguments set by newInstance, then draws the title, the message box and the
 * buttons. Each edit is capped at MAX_NOTE_COUNT and stored in driverNotes, the field that the
 * message box and the save handler share. Save strips pattern matches and hands the result to the
 * parent fragment through Listener, Cancel only notifies it, and both close the dialog. When
 * shown, the dialog is forced expanded and not hideable.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.negativeButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.ngp.car_ride_ui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R as MaterialR

/**
 * This bottom sheet is the driver notes ui.
 */
class DriverNotesBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Loaded from arguments in onCreateView, overwritten on every edit by the message box and read
     * by Save; stays null when no note was passed and the user types nothing.
     */
    private var driverNotes: String? = null

    // regular expression pattern of the characters to remove from the notes
    private var regexPattern: String? = null

    @Composable
    private fun Buttons() {
        Row(
            modifier = Modifier.padding(
                top = LocalSpacing.current.smallMedium,
                bottom = 16.dp
            )
        ) {
            // If the parent fragment is not a Listener, the safe call skips the callback and the
            // sheet just closes.
            CancelButton {
                listener?.onCancelClickedDriverNotes()
                dialog?.dismiss()
            }

            Spacer(Modifier.width(12.dp))

            // The literal true keeps Save enabled even for an empty note. With a pattern such as
            // "[#!]", a note "Gate #3!" is sent as "Gate 3"; a null or empty pattern sends the
            // text unchanged.
            SaveButton( true,
                onClick = {
                    /**
                     * When click 'save' store the string in the input after remove special character
                     * based on the regex pattern.
                     */
                    listener?.onSaveClickedDriverNotes(driverNotes?.removeSpecialCharacters(regexPattern))
                    dialog?.dismiss()
                }
            )
        }
    }

    @Composable
    private fun RowScope.CancelButton(onClick: () -> Unit) {
        negativeButton(
            onClick,
            modifier = Modifier
                .testIdTag(getString(R.string.test_id_btn_driver_notes_cancel))
                .weight(1f),
            text = {
                Text(stringResource(id = R.string.common_cancel))
            }
        )
    }

    @Composable
    private fun DriverNotesBottomSheetContent() {
        // used to clear the focus and hide the keyboard.
        val focusManager = LocalFocusManager.current

        // pointerInput is keyed on Unit, so the tap detector is installed once and not restarted
        // when the content recomposes.
        Column(
            modifier = Modifier
                .background(CdgZigColor.color17,
                    MaterialTheme.shapes.medium
                )
                .padding(horizontal = MaterialTheme.spacing.medium)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        // if user click outside the keyboard / input box then automatically
                        // close the keyboard.
                        focusManager.clearFocus()
                    })
                }
        ) {
            Title()
            DriverNotesMessageBox(
                focusManager
            )
            Buttons()
        }
    }

    @Composable
    private fun DriverNotesMessageBox(
        focusManager: FocusManager
    ) {
        // Remembered so the same requester survives recomposition and the LaunchedEffect below can
        // focus the box.
        val focusRequester = remember { FocusRequester() }
        // Seeded from driverNotes only on first composition; after that only onValueChange updates
        // it, keeping the shown text and the field in step.
        val text = remember { mutableStateOf(driverNotes ?: "") }
        CdgZigMessageBox(
            value = text.value,
            onValueChange = {
                /**
                 * set a max input to 200 character.
                 */
                if (it.length <= MAX_NOTE_COUNT) {
                    driverNotes = it
                }
                else {
                    // Pasting 250 characters keeps only the first 200. Both the field and the
                    // state get the cut text, so what is shown matches what Save sends.
                    driverNotes = it.substring(0, MAX_NOTE_COUNT)
                }
                text.value = driverNotes?: ""
            },
            modifier = Modifier
                .testIdTag(getString(R.string.test_id_txt_driver_notes_driver_notes))
                .padding(top = 4.dp)
                .fillMaxWidth()
                .height(129.dp),
            focusRequester = focusRequester,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            maxLength = MAX_NOTE_COUNT,
            showCounter = true,
            placeholder = stringResource(R.string.driver_notes_note_hint),
        )

        // Keyed on Unit, so focus is requested once when the box enters composition, which brings
        // up the keyboard without a tap.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }

    @Composable
    private fun RowScope.SaveButton(
        filled: Boolean,
        onClick: () -> Unit
    ) {
        // The filled flag maps straight to enabled; the weight of 1 shares the row width equally
        // with Cancel.
        filledButtonByType(
            onClick,
            modifier = Modifier
                .testIdTag(getString(R.string.test_id_btn_driver_notes_save))
                .weight(1f),
            enabled = filled,
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(stringResource(id = R.string.option_save))
            }
        )
    }

    @Composable
    private fun Title() {
        // box for padding
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.driver_notes_bottom_sheet_title),
            modifier = Modifier
                .testIdTag(getString(R.string.test_id_lbl_driver_notes_driver_notes)),
            color = CdgZigColor.color16,
            style = CdgZigTextStyle.labelMedium
        )
    }

    /**
     * Resolved again from parentFragment on each access, so it is null when the sheet is hosted by
     * an activity or by a parent that does not implement Listener.
     */
    private val listener: Listener?
        get() = parentFragment as? Listener

    /**
     * Must be implemented by the parent fragment to receive the outcome; Save passes the stripped
     * note, which may be null.
     */
    interface Listener {
        fun onSaveClickedDriverNotes(notes: String?)
        fun onCancelClickedDriverNotes()
    }

    /**
     * If no view with this id is found, behavior stays null and the sheet keeps its default state.
     */
    private fun setupExpandedState(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.ralrivio.ngp.car_ride_ui.R.id.design_bottom_sheet)
        val behavior = bottomSheet?.let {
            BottomSheetBehavior.from(it)
        }
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The lookup waits for the show callback because the sheet's container view is only
        // present once the dialog is displayed.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
            setupExpandedState(dialog)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // With hiding turned off, dragging down cannot dismiss the sheet; together with
                // isCancelable false, only the two buttons close it.
                behavior.isHideable = false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // ComposeView is detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Each new view reloads the note from arguments, so any text typed before the view was
        // recreated is replaced by the original argument.
        driverNotes = arguments?.getString(DRIVER_NOTES)
        regexPattern = arguments?.getString(REGEX_PATTERN)
        // Stops the back button and taps outside the sheet from dismissing it.
        isCancelable = false
        composeView.setContent {
            CdgZigTheme {
                DriverNotesBottomSheetContent()
            }
        }
        return composeView
    }

    companion object {
        const val TAG = "DriverNotesBottomSheet"
        // constant for storing the driver notes value in bundle.
        private const val DRIVER_NOTES = "DRIVER_NOTES"
        private const val REGEX_PATTERN = "REGEX_PATTERN"
        private const val MAX_NOTE_COUNT = 200
        /**
         * The pattern must be non-null here, but the note may be omitted, in which case the box
         * starts empty.
         */
        fun newInstance(driverNotes: String? = null, regexPattern: String): DriverNotesBottomSheet {
            return DriverNotesBottomSheet().apply {
                // create a new bundle for storing the data.
                arguments = Bundle().apply {
                    putString(DRIVER_NOTES, driverNotes)
                    putString(REGEX_PATTERN, regexPattern)
                }
            }
        }
        /**
         * Removes special characters from a string based on a regular expression pattern.
         *
         * @receiver The string to process.
         * @param regexPattern The regular expression pattern to be used for matching characters.
         * @return The string with special characters removed, or the original string if the pattern is null or empty.
         */
        fun String?.removeSpecialCharacters(regexPattern: String?): String? {
            // A null or empty pattern falls through the safe calls to the elvis and returns the
            // receiver as is. Otherwise every match is replaced with "", so "a-b_c" with "[-_]"
            // gives "abc"; a null receiver yields null from let and then null again from the
            // elvis.
            return regexPattern?.takeIf { it.isNotEmpty() }?.toRegex()?.let { this?.replace(it, "") } ?: this
        }
    }
}
