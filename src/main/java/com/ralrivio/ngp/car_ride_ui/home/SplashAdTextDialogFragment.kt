/*
 * Shows a full-width dialog with an ad message, an optional promo-code button, a "learn more" link
 * and a close icon. newInstance stores the message, action URL and promo code in the arguments
 * bundle and makes the caller the target fragment. The lazy properties read those values back.
 * onViewCreated then wires the views: the promo button reports its code to the target fragment,
 * the link opens the action URL in a Custom Tab, and the close icon dismisses the dialog. Create
 * the fragment through newInstance so that both the arguments and the target are set.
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
import com.ralrivio.taxi_ui.databinding.DialogSplashAdTextBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.getCustomToolbarParams
import com.ft.sdk.FTAutoTrack

class SplashAdTextDialogFragment : BaseDialogFragment() {

    /**
     * Used only in onViewCreated and its click listeners, after onCreateView has inflated the
     * layout.
     */
    private val binding by viewBinding(DialogSplashAdTextBinding::bind)

    /**
     * Each argument is read once, on first use. A missing bundle or key gives an empty string, so
     * the checks below treat it as absent.
     */
    private val message by lazy {
        arguments?.getString(EXTRA_MESSAGE).orEmpty()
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
    interface SplashAdTextDialogListener {
        fun onApplyPromo(promoCode: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_splash_ad_text, container, false)
    }

    override fun onResume() {
        // Runs on every resume and stretches the window to the full screen width. The params must
        // be assigned back to the window, because editing the object alone does not apply the
        // change.
        dialog?.window?.attributes?.let { params ->
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = params
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMessage.text = message

        // Promo code button
        if (promoCode.isNotBlank()) {
            // isNotBlank hides the button for a code of only spaces, such as " ", as well as for
            // an empty one.
            binding.btnApplyPromo.visibility = View.VISIBLE
            binding.btnApplyPromo.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                (targetFragment as? SplashAdTextDialogListener)?.onApplyPromo(promoCode)
                dismiss()
            }
        } else {
            binding.btnApplyPromo.visibility = View.GONE
        }

        // "Learn more" link opens the action URL
        binding.tvLearnMore.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            context?.let { ctx ->
                if (actionUrl.isNotEmpty()) {
                    // A tap with an empty action URL, or after the fragment has lost its context,
                    // does nothing.
                    val intentBuilder = CustomTabsIntent.Builder()
                    // Configure custom toolbar
                    intentBuilder.setDefaultColorSchemeParams(ctx.getCustomToolbarParams())
                    val customTabsIntent = intentBuilder.build()
                    customTabsIntent.launchUrl(ctx, Uri.parse(actionUrl))
                }
            }
        }

        binding.ivClose.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            dismiss()
        }
    }

    companion object {
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_ACTION_URL = "actionUrl"
        private const val EXTRA_PROMO_CODE = "promoCode"

        fun newInstance(
            targetFragment: Fragment,
            message: String,
            actionUrl: String,
            promoCode: String
        ): SplashAdTextDialogFragment {
            // These keys must match the ones the lazy properties read. Request code 0 is passed
            // because only the target reference is used.
            val bundle = Bundle().apply {
                putString(EXTRA_MESSAGE, message)
                putString(EXTRA_ACTION_URL, actionUrl)
                putString(EXTRA_PROMO_CODE, promoCode)
            }
            return SplashAdTextDialogFragment().apply {
                arguments = bundle
                setTargetFragment(targetFragment, 0)
            }
        }
    }
}
