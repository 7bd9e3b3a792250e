/*
 * Shows a bottom sheet dialog whose Compose content edits one driver note. getInstance stores the
 * starting note in the arguments, and onCreate copies it into the note field before onCreateView
 * builds a ComposeView that passes it to DriverNotesBottomSheetScreen. When the screen saves, the
 * updated note goes to the listener and the sheet dismisses itself. onCreateDialog forces the
 * sheet fully expanded each time it is shown.
 */
package com.ralrivio.ngp.car_ride_ui.booking.drivernotes

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.ralrivio.ngp.car_ride_ui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DriverNotesBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set by the host; if it is null, a saved note reaches no one, but the sheet still closes.
     */
    var listener: DriverNotesListener? = null

    private var note: String = ""

    @Composable
    private fun ScreenContent() {
        DriverNotesBottomSheetScreen(
            initialNote = note,
            onSaveNote = { updatedNote ->
                listener?.onDataSet(updatedNote)
                dismiss()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.DriverNotesBottomSheetTheme
        )

        // Check args
        arguments?.let {
            // A missing or null Note argument keeps the empty default, so the screen starts blank.
            note = it.getString(KEY_NOTE) ?: note
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Runs on every show; if the design_bottom_sheet view is not found, the state is left
        // unchanged.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also {
            // Ties disposal of the composition to the destruction of the fragment's view tree
            // lifecycle.
            it.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            it.setContent {
                ScreenContent()
            }
        }
    }

    companion object {
        private const val KEY_NOTE = "Note"
        fun getInstance(note: String) =
            DriverNotesBottomSheetFragment().apply {
                arguments = bundleOf(
                    KEY_NOTE to note
                )
            }
    }
}
