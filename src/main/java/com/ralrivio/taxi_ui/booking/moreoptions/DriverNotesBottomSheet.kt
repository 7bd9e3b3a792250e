/*
 * A bottom sheet dialog fragment that lets the user edit a driver note of up to 200 characters in
 * Compose and then hands the result to a save or cancel callback. newInstance puts the starting
 * note in the arguments and sets the callbacks. onCreateView reads the note back into the shared
 * `notes` field, makes the sheet non-cancelable and hosts the Compose content. Every edit in the
 * message box is written to `notes`, which onSavePressed passes to onSaveClicked before
 * dismissing. When the dialog shows, the sheet is expanded and made non-hideable, and a global
 * layout listener measures the keyboard so the buttons and a trailing spacer can make room for it.
 */
package com.ralrivio.taxi_ui.booking.moreoptions

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.foundation.background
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
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigSecondaryButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testTag
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.base.isGestureNavigationEnabled
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.AnimatedVisibleContent
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.ButtonVariant
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.taxi_ui.R.id as DesignIds
import com.ralrivio.taxi_ui.R.id as IdResources
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
class DriverNotesBottomSheet : BaseBottomSheetDialogFragment() {

    lateinit var onSaveClicked: (String?) -> Unit
    lateinit var onCancelClicked: () -> Unit

    /**
     * Holds the current note text. It is seeded from the arguments in onCreateView, replaced on
     * each edit, and passed unchanged to onSaveClicked, so it stays null when no note was given
     * and nothing was typed.
     */
    private var notes: String? = null

    /**
     * Runs from the dialog's show listener, so both view lookups happen after the sheet's views
     * exist. If an id is not found, findViewById returns null and that step is skipped.
     */
    private fun onSheetShown(bottomSheetDialog: BottomSheetDialog, di: DialogInterface) {
        val frameLayout = bottomSheetDialog.findViewById<FrameLayout>(DesignIds.bottomSheetFrame)
        setupExpandedState(bottomSheetDialog)
        frameLayout
            ?.let { view ->
                val behaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(view)
                // With isHideable false, a downward drag cannot hide the sheet. Together with
                // isCancelable = false in onCreateView, the code here closes the sheet only
                // through the dismiss calls of the two buttons.
                behaviour.isHideable = false
            }
    }

    private fun setupExpandedState(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog
            .findViewById<View>(IdResources.bottomSheetView)
            ?.let { bottomSheet ->
                val behaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                // STATE_EXPANDED shows the full content at once instead of stopping at a peek
                // height.
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    @Composable
    private fun DriverNotesBottomSheetContent() {
        val focusManager = LocalFocusManager.current
        // The keyboard height in pixels, written by the layout listener and turned into dp for the
        // bottom spacer.
        var keypadHeightPx by remember { mutableStateOf(0) }
        var isKeyboardDisplayed by remember { mutableStateOf(false) }

        // `view` is the fragment's root view, the ComposeView from onCreateView. The listener is
        // removed in onDispose so it does not outlive this composition.
        DisposableEffect(view) {
            val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                view?.getWindowVisibleDisplayFrame(rect)
                val screenHeight = view?.rootView?.height ?: 0

                // For example, a root height of 2400 px with a visible frame bottom of 1500 px
                // gives 900 px. That is above 2400 × 0.15 = 360, so the keyboard counts as shown.
                keypadHeightPx = screenHeight - rect.bottom
                // The keyboard counts as shown once it covers more than 15% of the root view
                isKeyboardDisplayed = keypadHeightPx > screenHeight * 0.15
            }

            view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
            onDispose {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }
        // A tap on the column clears focus, which takes focus off the note field.
        Column(
            modifier = Modifier
                .background(color = ColorPalette.surface, shape = MaterialTheme.shapes.medium)
                .padding(horizontal = MaterialTheme.spacing.horizontalPadding)
                .pointerInput(Unit) {
                    detectTapGestures {
                        focusManager.clearFocus()
                    }
                }
        ) {
            Title()
            DriverNotesMessageBox(focusManager)
            Buttons(isKeyboardDisplayed)
            // While the keyboard is shown, a spacer as tall as the measured keyboard is shown
            // below the buttons, which pushes them up above the keyboard.
            AnimatedVisibleContent(isKeyboardDisplayed, 200) {
                Spacer(
                    modifier = Modifier.height(
                        height = with(LocalDensity.current) { keypadHeightPx.toDp() }
                    )
                )
            }
        }
    }

    @Composable
    private fun Buttons(isKeyboardDisplayed: Boolean) {
        val isGestureEnabled = LocalContext.current.isGestureNavigationEnabled()

        // The branches are checked in order, so a shown keyboard always gives 14 dp. With the
        // keyboard hidden, the padding is 30 dp under gesture navigation and 60 dp otherwise.
        val bottomPadding = when {
            isGestureEnabled && isKeyboardDisplayed -> 14.dp
            isGestureEnabled -> 30.dp
            isKeyboardDisplayed -> 14.dp
            else -> 60.dp
        }

        Row(
            Modifier
                .padding(top = LocalCdgZigSpacing.current.sectionSpacing, bottom = bottomPadding)
        ) {
            CancelButton { onCancelPressed() }
            Spacer(modifier = Modifier.width(12.dp))
            // Save is always enabled, so an unchanged or empty note can still be saved.
            SaveButton(true) { onSavePressed() }
        }
    }

    @Composable
    private fun DriverNotesMessageBox(focusManager: FocusManager) {
        val requester = remember { FocusRequester() }
        // Seeded once from `notes`. onValueChange then updates this local state and `notes`
        // together so they stay equal.
        var text by remember { mutableStateOf(notes.orEmpty()) }
        CdgZigMessageBox(
            modifier = Modifier
                .testTag(getString(AppStringIds.driverNotesInputTag))
                .padding(top = 4.dp)
                .fillMaxWidth()
                .height(129.dp),
            value = text,
            onValueChange = { value ->
                // Notes are capped at 200 characters
                val note: String = if (value.length <= 200) value else value.substring(0, 200)
                notes = note
                text = note
            },
            label = stringResource(AppStringIds.driverNotesLabel),
            maxLength = 200,
            isMultiLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            focusRequester = requester
        )
        // Keyed on Unit, so focus is requested once when the box enters composition and not on
        // every recomposition.
        LaunchedEffect(Unit) {
            requester.requestFocus()
        }
    }

    @Composable
    private fun RowScope.CancelButton(onClick: () -> Unit) {
        CdgZigSecondaryButton(
            modifier = Modifier
                .testTag(getString(AppStringIds.cancelButtonTag))
                .weight(1f),
            onClick = onClick,
            variant = ButtonVariant.Cancel
        )
    }

    @Composable
    private fun RowScope.SaveButton(enabled: Boolean, onClick: () -> Unit) {
        CdgZigButton(
            modifier = Modifier
                .testTag(getString(AppStringIds.saveButtonTag))
                .weight(1f),
            enabled = enabled,
            onClick = onClick,
            type = ButtonTypes.LIGHT_BLUE,
            variant = ButtonVariant.Save
        )
    }

    @Composable
    private fun Title() {
        val modifier = Modifier.testTag(getString(AppStringIds.driverNotesTitleTag))
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(AppStringIds.driverNotesTitle),
            color = ColorPalette.onSurface,
            style = TypographyTokens.title,
            modifier = modifier
        )
    }

    private fun onCancelPressed() {
        // The callback, when assigned, runs before the dialog is dismissed.
        if (::onCancelClicked.isInitialized) onCancelClicked.invoke()
        dialog?.dismiss()
    }

    private fun onSavePressed() {
        // `notes` may still be null here if there was no starting note and no edit was made.
        if (::onSaveClicked.isInitialized) onSaveClicked.invoke(notes)
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class creates a BottomSheetDialog. If it does not, it throws
        // ClassCastException.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .also { bottomSheetDialog ->
                bottomSheetDialog.setOnShowListener { di ->
                    onSheetShown(bottomSheetDialog, di)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view tree lifecycle is destroyed,
            // not when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // The key must match the one used in newInstance. A missing key or missing arguments
        // leaves `notes` null.
        notes = arguments?.getString("driver notes")
        // Blocks the back press and outside taps from dismissing the dialog.
        isCancelable = false
        composeView.setContent {
            CdgZigTheme {
                DriverNotesBottomSheetContent()
            }
        }

        return composeView
    }

    companion object {
        /**
         * Only the notes travel in the arguments. The callbacks are plain lateinit properties, and
         * a button press before they are assigned only dismisses the sheet.
         */
        fun newInstance(
            data: String?,
            onSaveClicked: (String?) -> Unit,
            onCancelClicked: () -> Unit
        ): DriverNotesBottomSheet {
            val args = Bundle()
            return DriverNotesBottomSheet()
                .apply {
                    this.onSaveClicked = onSaveClicked
                    this.onCancelClicked = onCancelClicked
                    // A null `data` is stored as null and read back as null in onCreateView.
                    args.putString("driver notes", data)
                    this.arguments = args
                }
        }
    }
}
