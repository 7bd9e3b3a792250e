/*
 * Shows a message dialog with an optional title and one confirm button, configured entirely from
 * its arguments Bundle. The companion show() fills that Bundle, attaches the click lambda to the
 * new instance and shows it. onViewCreated then reads the Bundle into the views. A button tap
 * records the click, runs the lambda and dismisses the dialog.
 */
package com.ralrivio.taxi_ui.util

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
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.DialogCdgZigBinding
import com.ft.sdk.FTAutoTrack
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds

class CdgZigDialogFragment : BaseDialogFragment() {

    private val binding by viewBinding(DialogCdgZigBinding::bind)
    /**
     * Kept only as an instance field, never in the arguments; it is set before show() and cleared
     * in onDestroy.
     */
    private var positiveClickListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_cdg_zig, container, false)
    }

    override fun onDestroy() {
        // Releases the caller's lambda so a destroyed dialog no longer holds on to it.
        positiveClickListener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = requireArguments().getString("title")
        binding.tvTitle.text = title
        // A null or empty title, which is show()'s default, hides the title view.
        binding.tvTitle.isVisible = !title.isNullOrEmpty()
        // With no "message" argument the method returns here, so the button keeps its layout
        // styling and gets no click listener.
        binding.tvMessage.text = requireArguments().getString("message") ?: return
        val positiveText = requireArguments().getString("positive_text")
            ?: getString(AppStringIds.defaultPositiveText)
        val isOutlineButton = requireArguments().getBoolean("is_outline_button")

        // show() defaults isOutlineButton to true, so the outline pair is used unless a caller
        // passes false.
        val (bgRes, textColorId) = if (isOutlineButton) {
            AppDrawableIds.outlineButtonBackground to AppColorIds.outlineButtonText
        } else {
            AppDrawableIds.filledButtonBackground to AppColorIds.filledButtonText
        }

        binding.btnOk.apply {
            setBackgroundResource(bgRes)
            setTextColor(ContextCompat.getColor(requireContext(), textColorId))
            text = positiveText
            setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                handlePositiveClick()
            }
        }
    }

    fun setOnPositiveClick(listener: (() -> Unit)?) {
        positiveClickListener = listener
    }

    private fun handlePositiveClick() {
        positiveClickListener?.invoke()
        // Allowing state loss means a tap that arrives after the state has been saved still closes
        // the dialog instead of throwing.
        dismissAllowingStateLoss()
    }

    companion object {
        fun show(
            manager: FragmentManager,
            msg: String,
            title: String? = null,
            positiveText: String? = null,
            isOutlineButton: Boolean = true,
            onPositiveClick: (() -> Unit)? = null
        ) {
            CdgZigDialogFragment().apply {
                arguments = bundleOf(
                    "title" to title,
                    "message" to msg,
                    "positive_text" to positiveText,
                    "is_outline_button" to isOutlineButton
                )
                setOnPositiveClick(onPositiveClick)
            }.show(manager, "CdgZigDialogFragment")
        }
    }
}
