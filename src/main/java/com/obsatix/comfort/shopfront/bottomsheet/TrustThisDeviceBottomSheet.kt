package com.obsatix.comfort.shopfront.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.core.base.BaseBottomSheetDialogFragment

import timber.log.Timber

class TrustThisDeviceBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Kept only in memory: after recreation it stays null until set again, and every callback
     * below is skipped.
     */
    private var listener: EventListener? = null
    companion object

    fun setListener(listener: EventListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree lifecycle, so it does not outlive the
            // sheet's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CdgZigTheme {
                    // Both buttons call dismiss(), which also triggers onDismiss. Only Trust posts
                    // the fragment result.
                    trustThisDeviceBottomSheetContent(
                        onClickNotNow = {
                            listener?.onNotNow()
                            dismiss()
                        },
                        onClickTrust = {
                            listener?.onTrustDevice()
                            dismiss()
                            sendDismissResult()
                        }
                    )
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Timber.tag("Testing").a("trust this on dismiss: $dialog")
        listener?.onDialogDismissed()
    }

    /**
     * Posted to the activity's fragment manager, so listeners must register there under this key.
     * The empty bundle carries no data.
     */
    private fun sendDismissResult() {
        this.requireActivity().supportFragmentManager
            .setFragmentResult("TrustThisDeviceBottomSheetDismissKey", bundleOf())
    }

    interface EventListener {
        fun onTrustDevice()
        fun onNotNow()
        fun onDialogDismissed()
    }

}
