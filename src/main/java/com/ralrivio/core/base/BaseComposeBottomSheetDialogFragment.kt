/*
 * Bottom-sheet dialog base whose body is a ComposeView drawing the subclass's ScreenContent. When
 * the dialog shows, its design_bottom_sheet container is forced to the expanded state and given
 * the isDraggable setting, so a subclass can lock the sheet by overriding that property.
 */
package com.ralrivio.core.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseComposeBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Read only when the dialog is shown, so changing it afterwards doesn't reach the behavior.
     */
    open var isDraggable = true

    @Composable
    abstract fun ScreenContent()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener {
            val bottomSheet: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)

            setupExpandedState(dialog)

            bottomSheet?.let {
                BottomSheetBehavior.from(it).isDraggable = isDraggable
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Keeps the composition until the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScreenContent()
            }
        }

    /**
     * Looks the container up again and sets it to STATE_EXPANDED; if it isn't found, nothing
     * changes.
     */
    private fun setupExpandedState(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
