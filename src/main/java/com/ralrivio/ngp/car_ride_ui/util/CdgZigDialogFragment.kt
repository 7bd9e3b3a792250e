/*
 * Shows a dialog with an optional title, a message and one button whose label and style come from
 * arguments. show packs the texts and the style into the arguments bundle and sets the click
 * callback on the instance. onViewCreated reads the arguments back to fill the views, and tapping
 * the button runs the callback, then dismisses the dialog.
 */
package com.ralrivio.ngp.car_ride_ui.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.taxi_ui.databinding.DialogCdgZigBinding

class CdgZigDialogFragment : BaseDialogFragment() {

    private val binding by viewBinding(DialogCdgZigBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_cdg_zig, container, false)

    /**
     * Held only on this instance, not in the arguments. It is cleared in onDestroy so the caller's
     * lambda is not kept after the fragment is gone.
     */
    var onPositiveClick: (() -> Unit)? = null

    override fun onDestroy() {
        onPositiveClick = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The title view is hidden when the title is null or empty, and show passes null by
            // default.
            requireArguments().getString(EXTRA_TITLE).also {
                tvTitle.text = it
                tvTitle.isVisible = !it.isNullOrEmpty()
            }
        }

        with(binding) {
            // The message and the button are set up only when a message is present; show always
            // supplies one.
            requireArguments().getString(EXTRA_MESSAGE)?.let {
                tvMessage.text = it

                val buttonText = requireArguments().getString(EXTRA_POSITIVE_TEXT)
                    ?: getString(R.string.cdg_zig_dialog_button_ok)

                // true gives an outlined button with blue text, false a filled blue one with white
                // text; show defaults to true.
                val isOutlineBtn = requireArguments().getBoolean(IS_OUTLINE_BUTTON)
                val (bgResId, tintResId) = if (isOutlineBtn) {
                    Pair(R.drawable.background_outline_btn_reskin, R.color.blue)
                } else {
                    Pair(R.drawable.background_rounded_blue_reskin, R.color.white)
                }

                btnOk.run {
                    setBackgroundResource(bgResId)
                    setTextColor(ContextCompat.getColor(requireContext(), tintResId))
                    text = buttonText
                    setOnClickListener {
                        onPositiveClick?.invoke()
                        // Runs after the callback and dismisses the dialog even when the state has
                        // already been saved.
                        dismissAllowingStateLoss()
                    }
                }

            }
        }
    }

    companion object {

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_POSITIVE_TEXT = "positive_text"
        private const val IS_OUTLINE_BUTTON = "is_outline_button"

        const val TAG = "CdgZigDialogFragment"

        fun show(
            manager: FragmentManager,
            msg: String,
            title: String? = null,
            positiveText: String? = null,
            isOutlineButton: Boolean = true,
            onPositiveClick: (() -> Unit)? = null
        ) {
            val fragment = CdgZigDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_TITLE to title,
                    EXTRA_MESSAGE to msg,
                    EXTRA_POSITIVE_TEXT to positiveText,
                    IS_OUTLINE_BUTTON to isOutlineButton
                )
                this.onPositiveClick = onPositiveClick
            }
            fragment.show(manager, TAG)
        }
    }
}
