/*
 * Shows a splash ad dialog that loads the page from the "url" argument, with the same promo, Learn
 * More and close controls as the text dialog. Arguments are read once on first use, and missing
 * keys become empty strings. onViewCreated sets the promo button's visibility, loads the page
 * through FTAutoTrack, and then gives the WebView and Learn More one shared click handler that
 * opens actionUrl in a custom tab themed for the current context. onResume widens the window to
 * full width.
 */
package com.ralrivio.taxi_ui.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_ui.databinding.DialogSplashAdWebviewBinding
import com.ft.sdk.FTAutoTrack
import unnamed.CustomTabLauncher
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.ThemeColors

/**
 * Web-based splash ad dialog.
 * Loads the url argument in a WebView, shows Learn More + close buttons.
 * Also presents an optional promo button — clicking it calls [PromoCallback.onApplyPromo]
 * on the target fragment and dismisses the dialog.
 */
class SplashAdWebDialogFragment : BaseDialogFragment() {

    /**
     * This is separate from the interface of the same name in SplashAdTextDialogFragment, so the
     * target fragment must implement this one.
     */
    interface PromoCallback {
        fun onApplyPromo(promoCode: String)
    }

    private val binding by viewBinding(DialogSplashAdWebviewBinding::bind)

    private val url: String by lazy { arguments?.getString("url").orEmpty() }
    private val actionUrl: String by lazy { arguments?.getString("actionUrl").orEmpty() }
    private val promoCode: String by lazy { arguments?.getString("promoCode").orEmpty() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutIds.dialog_splash_ad_webview, container, false)

    override fun onResume() {
        dialog?.window?.attributes?.apply {
            // -1 is MATCH_PARENT, and the reassignment on the next line makes the window apply it
            // before super.onResume runs.
            width = -1
            dialog?.window?.attributes = this
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show promo button if a code is available
        if (promoCode.isNotBlank()) {
            binding.btnApplyPromo.visibility = View.VISIBLE
            binding.btnApplyPromo.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                // A missing target, or one that does not implement PromoCallback, means the code
                // is dropped, yet the dialog still dismisses.
                val callback = targetFragment as? PromoCallback
                callback?.onApplyPromo(promoCode)
                dismiss()
            }
        } else {
            binding.btnApplyPromo.visibility = View.GONE
        }

        FTAutoTrack.loadUrl(binding.wvSplashAd, url)

        // A tap on the WebView itself triggers the same launch as the Learn More button.
        listOf(binding.wvSplashAd, binding.tvLearnMore).forEach {
            it.setOnClickListener { clicked ->
                FTAutoTrack.trackViewOnClick(clicked)
                // With no context, or with an empty actionUrl, the tap is tracked but nothing
                // opens.
                val ctx = context ?: return@setOnClickListener
                if (actionUrl.isNotEmpty()) {
                    CustomTabLauncher.CustomTabLauncherBuilder().apply {
                        setColorScheme(ThemeColors.forContext(ctx))
                    }.build().launchUrl(ctx, Uri.parse(actionUrl))
                }
            }
        }

        binding.ivClose.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            dismiss()
        }
    }

    companion object
}
