/*
 * Shows a themed bottom-sheet dialog with an optional title, message, positive button, negative
 * button and close button, built from the constructor's texts and callbacks. onCreate applies the
 * sheet theme, onCreateDialog keeps the created BottomSheetDialog so dismissDialog can close it
 * with the slide-down animation, onCreateView inflates the binding, and onViewCreated fills the
 * views and wires the clicks. Each button runs its own callback, if one was given, and then
 * dismisses the sheet. Cancelling the dialog, for example with back, reaches onCancel and runs
 * closeAction there.
 */
package com.ralrivio.marketplace.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.BottomSheetCommonMessageBinding
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class CommonMessageBottomSheet(
    private val title: String?=null,
    private val message: String?=null,
    private val positiveButtonText: String? = null,
    private val negativeButtonText: String? = null,
    private val positiveAction: (() -> Unit)? = null,
    private val negativeAction: (() -> Unit)? = null,
    private val isCloseButtonEnabled: Boolean? = false,
    private val closeAction: (() -> Unit)? = null,
) : BaseBottomSheetFragment() {
    private var _binding: BottomSheetCommonMessageBinding? = null
    private lateinit var commonMessageDialog : BottomSheetDialog

    /**
     * Non-null access to _binding, usable only between onCreateView and onDestroy; outside that
     * window the !! throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Needs commonMessageDialog to have been set in onCreateDialog; calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    private fun dismissDialog(){
        commonMessageDialog.dismissWithAnimation = true
        commonMessageDialog.dismiss()
    }

    /**
     * Runs on cancel only, not on dismiss(), so the close button calls closeAction itself and
     * closeAction is not run twice for one close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeAction?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        commonMessageDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        commonMessageDialog.setOnShowListener {  }
        return commonMessageDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetCommonMessageBinding.inflate(inflater, container, false)
        return _binding?.root

    }

    override fun onDestroy() {
        // Drops the binding so the inflated views are no longer held once the fragment is
        // destroyed.
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Each text part is hidden with GONE, so it takes no space, when its text is null or
        // empty; for example, a null title removes tvTitle.
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if(title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvMessage.text = message
        binding.tvMessage.visibility = if(message.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.btnPositive.text = positiveButtonText
        binding.btnPositive.visibility = if(positiveButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.btnNegative.text = negativeButtonText
        binding.btnNegative.visibility = if(negativeButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The flag is nullable; only an explicit true shows the close button, and both null and
        // false hide it.
        binding.btnClose.visibility = if(isCloseButtonEnabled == true) View.VISIBLE else View.GONE

        // The callback runs before dismissal; a null callback still dismisses the sheet.
        binding.btnPositive.setOnClickListener {
            positiveAction?.invoke()
            dismissDialog()
        }

        binding.btnNegative.setOnClickListener {
            negativeAction?.invoke()
            dismissDialog()
        }

        binding.btnClose.setOnClickListener {
            closeAction?.invoke()
            dismissDialog()
        }
    }
}
