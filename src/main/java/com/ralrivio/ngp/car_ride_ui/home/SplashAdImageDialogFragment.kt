/*
 * Shows a promo dialog built from three string arguments that newInstance packs into a bundle. The
 * image is loaded from a URL through Glide, with its top corners rounded. Tapping the image or the
 * learn-more text opens actionUrl in a Custom Tab. When a promo code is present, an apply button
 * hands the code to the target fragment through SplashAdImageDialogListener and then dismisses the
 * dialog. onResume widens the window to the full screen width.
 */
package com.ralrivio.ngp.car_ride_ui.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.dpToPixels
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.taxi_ui.databinding.DialogSplashAdImgBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.getCustomToolbarParams

class SplashAdImageDialogFragment : BaseDialogFragment() {
    private val binding by viewBinding(DialogSplashAdImgBinding::bind)

    /**
     * The argument is read once, on first access. A missing argument becomes "", so the later
     * checks test for blankness rather than null.
     */
    private val imageUrl by lazy {
        arguments?.getString(ARG_IMAGE_URL) ?: ""
    }

    private val actionUrl by lazy {
        arguments?.getString(ARG_ACTION_URL) ?: ""
    }

    private val promoCode by lazy {
        arguments?.getString(ARG_PROMO_CODE) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_splash_ad_img, container, false)
    }

    override fun onResume() {
        // The modified attributes are assigned back so the window applies the new width. This runs
        // on every resume, before the superclass call.
        dialog?.window?.attributes?.let { attributes ->
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = attributes
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // The corner radius is 4dp converted to pixels, with zero margin, and only the top
            // corners are rounded. Exceptions thrown while the request is built are caught and
            // printed, so the rest of the setup still runs.
            Glide.with(binding.ivSplashAd)
                .load(imageUrl)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(dpToPixels(4f, binding.ivSplashAd.context), 0, RoundedCornersTransformation.CornerType.TOP)))
                .into(binding.ivSplashAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (promoCode.isNotBlank()) {
            binding.btnApplyPromo.visibility = View.VISIBLE
            binding.btnApplyPromo.setOnClickListener {
                // A safe cast is used, so a target that does not implement the listener yields
                // null. The promo is then skipped, but the dialog is still dismissed.
                val target = targetFragment as? SplashAdImageDialogListener

                target?.run {
                    onApplyPromo(promoCode)
                }
                dismiss()
            }
        } else {
            binding.btnApplyPromo.visibility = View.GONE
        }

        // The image and the learn-more text share one click handler.
        listOf(binding.ivSplashAd, binding.tvLearnMore).forEach {
            it.setOnClickListener {
                // A click that arrives after the fragment has detached has no context, so it does
                // nothing.
                val context = context ?: return@setOnClickListener
                // When actionUrl is empty, a tap opens nothing.
                if (actionUrl.isNotEmpty()) {
                    val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder().apply {
                        setDefaultColorSchemeParams(context.getCustomToolbarParams())
                    }
                    val customTabsIntent: CustomTabsIntent = builder.build()
                    customTabsIntent.launchUrl(context, Uri.parse(actionUrl))
                }
            }
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val ARG_IMAGE_URL = "imageUrl"
        private const val ARG_ACTION_URL = "actionUrl"
        private const val ARG_PROMO_CODE = "promoCode"

        /**
         * Packs the three strings as arguments and sets the caller as the target with request code
         * 0. The apply-promo button uses that target to deliver the code.
         */
        fun newInstance(targetFragment: Fragment, imageUrl: String, actionUrl: String, promoCode: String): SplashAdImageDialogFragment {
            val bundle = Bundle().apply {
                putString(ARG_IMAGE_URL, imageUrl)
                putString(ARG_ACTION_URL, actionUrl)
                putString(ARG_PROMO_CODE, promoCode)
            }

            val fragment = SplashAdImageDialogFragment()
            fragment.arguments = bundle
            fragment.setTargetFragment(targetFragment, 0)
            return fragment
        }
    }

    /**
     * The target fragment implements this to receive the code chosen in the dialog.
     */
    interface SplashAdImageDialogListener {
        fun onApplyPromo(promoCode: String)
    }
}
