/*
 * Shows a themed bottom-sheet dialog with an optional title, message, positive button and negative
 * button, built from the constructor's texts and callbacks and inflated from the V2 layout
 * binding. The lifecycle order is onCreate for the theme, then onCreateDialog, which keeps the
 * BottomSheetDialog for dismissDialog, then onCreateView for the binding, then onViewCreated to
 * fill and wire the views. There is no close button here, so closeAction runs only through
 * onCancel, when the dialog is cancelled, for example by back or a tap outside.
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
import com.ralrivio.marketplace.databinding.BottomSheetCommonMessageV2Binding
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class CommonMessageBottomSheetV2(
    private val title: String?=null,
    private val message: String?=null,
    private val positiveButtonText: String? = null,
    private val negativeButtonText: String? = null,
    private val positiveAction: (() -> Unit)? = null,
    private val negativeAction: (() -> Unit)? = null,
    private val isCloseButtonEnabled: Boolean? = false,
    private val closeAction: (() -> Unit)? = null,
) : BaseBottomSheetFragment() {
    private var _binding: BottomSheetCommonMessageV2Binding? = null
    private lateinit var commonMessageDialog : BottomSheetDialog

    /**
     * Valid only between onCreateView and onDestroy; any other access throws NullPointerException
     * through the !!.
     */
    private val binding get() = _binding!!

    /**
     * Depends on onCreateDialog having run first, since commonMessageDialog is lateinit; the
     * dismissal slides the sheet down.
     */
    private fun dismissDialog(){
        commonMessageDialog.dismissWithAnimation = true
        commonMessageDialog.dismiss()
    }

    /**
     * dismiss() from the buttons does not reach this method, so closeAction never runs after a
     * positive or negative click.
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
        _binding = BottomSheetCommonMessageV2Binding.inflate(inflater, container, false)
        return _binding?.root

    }

    override fun onDestroy() {
        // Releases the binding before the fragment is destroyed, so later access through binding
        // fails instead of touching stale views.
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // A null or empty text hides its view with GONE; for example, a null message leaves only
        // the title and the buttons.
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if(title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvMessage.text = message
        binding.tvMessage.visibility = if(message.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.btnPositive.text = positiveButtonText
        binding.btnPositive.visibility = if(positiveButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.btnNegative.text = negativeButtonText
        binding.btnNegative.visibility = if(negativeButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Each button runs its callback, which may be null, and then always dismisses.
        binding.btnPositive.setOnClickListener {
            positiveAction?.invoke()
            dismissDialog()
        }

        binding.btnNegative.setOnClickListener {
            negativeAction?.invoke()
            dismissDialog()
        }

    }
}
