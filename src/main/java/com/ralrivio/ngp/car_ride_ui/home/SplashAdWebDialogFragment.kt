/*
 * Shows a full-width dialog whose ad content is a web page in a WebView, with an optional
 * promo-code button, a "learn more" link and a close icon. newInstance stores the page URL, action
 * URL and promo code in the arguments bundle and makes the caller the target fragment. The lazy
 * properties read those values back. onViewCreated loads the page through FTAutoTrack and wires
 * the views: the promo button reports its code to the target fragment, a tap on either the WebView
 * or the link opens the action URL in a Custom Tab, and the close icon dismisses the dialog.
 */
package com.ralrivio.ngp.car_ride_ui.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.taxi_ui.databinding.DialogSplashAdWebviewBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.getCustomToolbarParams
import com.ft.sdk.FTAutoTrack

class SplashAdWebDialogFragment : BaseDialogFragment() {

    /**
     * Used only in onViewCreated and its click listeners, after onCreateView has inflated the
     * webview layout.
     */
    private val binding by viewBinding(DialogSplashAdWebviewBinding::bind)

    /**
     * Each argument is read once, on first use. A missing bundle or key gives an empty string,
     * which is then passed to the WebView load unchanged.
     */
    private val url by lazy {
        arguments?.getString(EXTRA_URL).orEmpty()
    }
    private val actionUrl by lazy {
        arguments?.getString(EXTRA_ACTION_URL).orEmpty()
    }
    private val promoCode by lazy {
        arguments?.getString(EXTRA_PROMO_CODE).orEmpty()
    }

    /**
     * The target fragment implements this to receive the promo code. If the target does not
     * implement it, no callback is made, but the dialog still dismisses.
     */
    interface SplashAdWebDialogListener {
        fun onApplyPromo(promoCode: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_splash_ad_webview, container, false)
    }

    override fun onResume() {
        // Stretches the window to the full screen width on every resume. The params must be
        // assigned back to the window, because editing the object alone does not apply the change.
        dialog?.window?.attributes?.let { params ->
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = params
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Promo code button
        if (promoCode.isNotBlank()) {
            // The button shows only for a non-blank code, so a code of only spaces hides it just
            // like an empty one.
            binding.btnApplyPromo.visibility = View.VISIBLE
            binding.btnApplyPromo.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                (targetFragment as? SplashAdWebDialogListener)?.onApplyPromo(promoCode)
                dismiss()
            }
        } else {
            binding.btnApplyPromo.visibility = View.GONE
        }

        // Load URL into WebView
        FTAutoTrack.loadUrl(binding.wvSplashAd, url)

        // Open action URL in Custom Tabs when tapping the WebView or the "Learn more" link
        listOf(binding.wvSplashAd, binding.tvLearnMore).forEach { view ->
            view.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                context?.let { ctx ->
                    if (actionUrl.isNotEmpty()) {
                        // Both views share this handler. A tap with an empty action URL, or after
                        // the fragment has lost its context, opens nothing.
                        val intentBuilder = CustomTabsIntent.Builder()
                        // Configure custom toolbar
                        intentBuilder.setDefaultColorSchemeParams(ctx.getCustomToolbarParams())
                        val customTabsIntent = intentBuilder.build()
                        customTabsIntent.launchUrl(ctx, Uri.parse(actionUrl))
                    }
                }
            }
        }

        binding.ivClose.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            dismiss()
        }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_ACTION_URL = "actionUrl"
        private const val EXTRA_PROMO_CODE = "promoCode"

        fun newInstance(
            targetFragment: Fragment,
            url: String,
            actionUrl: String,
            promoCode: String
        ): SplashAdWebDialogFragment {
            // These keys must match the ones the lazy properties read. Request code 0 is passed
            // because only the target reference is used.
            val bundle = Bundle().apply {
                putString(EXTRA_URL, url)
                putString(EXTRA_ACTION_URL, actionUrl)
                putString(EXTRA_PROMO_CODE, promoCode)
            }
            return SplashAdWebDialogFragment().apply {
                arguments = bundle
                setTargetFragment(targetFragment, 0)
            }
        }
    }
}
