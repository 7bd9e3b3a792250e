/*
 * Shows a full-screen loading indicator inside a dialog fragment. The fragment's view is a
 * ComposeView that draws whatever the overridable Content composable draws, so a subclass changes
 * only the picture and keeps the dialog setup. Back presses and outside taps cannot dismiss it,
 * and once it starts the window's background is cleared.
 */
package com.ralrivio.core.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.ralrivio.core.compose.GradientLoadingView
import com.ralrivio.core.compose.LoadingView

/** The blocking loading indicator of CoreFragment.showLoadingDialog: not cancellable, no window frame. */
open class LoadingDialog : DialogFragment() {
    init {
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { this@LoadingDialog.Content() } }

    override fun onStart() {
        super.onStart()
        // The window is reached through two null checks, so a fragment with no dialog, or a dialog
        // with no window, simply keeps its default background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @androidx.compose.runtime.Composable
    protected open fun Content() = LoadingView(Modifier.fillMaxSize())
}

/** The same dialog drawing GradientLoadingView (showLoadingDialog(isGradient = true)). */
class GradientLoadingDialog : LoadingDialog() {
    @androidx.compose.runtime.Composable
    override fun Content() = GradientLoadingView()
}
