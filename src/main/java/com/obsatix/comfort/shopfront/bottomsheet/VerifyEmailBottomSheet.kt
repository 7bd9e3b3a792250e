package com.obsatix.comfort.shopfront.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import timber.log.Timber

class VerifyEmailBottomSheet(
    private val email: String,
) : BaseBottomSheetDialogFragment() {
    /**
     * Until setListener is called, every callback below is silently skipped.
     */
    private var listener: EventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            CdgZigTheme {
                VerifyEmailBottomSheetContent(
                    email,
                    // verifying is the listener's secondary action, "not now" its primary one
                    onClickVerify = { handleSecondaryAction() },
                    onClickNotNow = { handlePrimaryAction() },
                )
            }
        }
    }

    /**
     * This also runs after either button's dismiss(), so the listener gets the action callback
     * first and onDialogDismissed after it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Timber.tag("Testing").d("trust this on dismiss: $dialog")
        listener?.onDialogDismissed()
    }

    fun setListener(l: EventListener) {
        listener = l
    }

    private fun handleSecondaryAction() {
        listener?.onSecondaryAction()
        dismiss()
    }

    private fun handlePrimaryAction() {
        listener?.onPrimaryAction()
        dismiss()
    }

    companion object

    interface EventListener {
        fun onPrimaryAction()

        fun onSecondaryAction()

        fun onDialogDismissed()
    }
}
