/*
 * Shows a text-only splash ad dialog built from fragment arguments, each read once on first use,
 * with missing keys turned into empty strings. onCreateView inflates the layout, and onViewCreated
 * fills in the message and wires up the promo, Learn More and close buttons. onResume widens the
 * window to full width each time the dialog resumes.
 */
package com.ralrivio.taxi_ui.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_ui.databinding.DialogSplashAdTextBinding
import com.ft.sdk.FTAutoTrack
import unnamed.CustomTabLauncher
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.ThemeColors

/**
 * Text-only splash ad dialog.
 * Renders the message argument with an optional promo code button,
 * a Learn More button (opens actionUrl), and a close button.
 */
class SplashAdTextDialogFragment : BaseDialogFragment() {

    /**
     * The target fragment implements this interface. It is separate from the interface of the same
     * name in SplashAdWebDialogFragment, so a target must implement this one to receive codes from
     * this dialog.
     */
    interface PromoCallback {
        fun onApplyPromo(promoCode: String)
    }

    private val binding by viewBinding(DialogSplashAdTextBinding::bind)

    private val message: String by lazy { arguments?.getString("message").orEmpty() }
    private val actionUrl: String by lazy { arguments?.getString("actionUrl").orEmpty() }
    private val promoCode: String by lazy { arguments?.getString("promoCode").orEmpty() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutIds.dialog_splash_ad_text, container, false)

    override fun onResume() {
        dialog?.window?.attributes?.apply {
            // -1 is MATCH_PARENT, and assigning the attributes back on the next line is what makes
            // the window apply the new width.
            width = -1
            dialog?.window?.attributes = this
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvMessage.text = message

        // isNotBlank hides the button for a whitespace-only code such as " ", while actionUrl is
        // only checked with isNotEmpty.
        if (promoCode.isNotBlank()) {
            binding.btnApplyPromo.visibility = View.VISIBLE
            binding.btnApplyPromo.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                // If the target is unset or does not implement PromoCallback, no code is
                // delivered, but the dialog still dismisses.
                val callback = targetFragment as? PromoCallback
                callback?.onApplyPromo(promoCode)
                dismiss()
            }
        } else {
            binding.btnApplyPromo.visibility = View.GONE
        }

        binding.tvLearnMore.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // With no context, or with an empty actionUrl, the tap is tracked but nothing opens.
            val ctx = context ?: return@setOnClickListener
            if (actionUrl.isNotEmpty()) {
                CustomTabLauncher.CustomTabLauncherBuilder().apply {
                    setColorScheme(ThemeColors.forContext(ctx))
                }.build().launchUrl(ctx, Uri.parse(actionUrl))
            }
        }

        binding.ivClose.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            dismiss()
        }
    }

    companion object
}
