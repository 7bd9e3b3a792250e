/*
 * Shows a full-width dialog with a remote ad image, a learn-more action, an optional promo button
 * and a close icon. Three string arguments are read lazily and default to empty when absent. Their
 * contents decide behaviour: a blank promo code hides the apply button, and an empty action URL
 * makes clicks on the image and on learn-more do nothing. Applying the promo reports the code to
 * the target fragment only if that fragment implements PromoApplyListener, then closes the dialog.
 * The image loads in onViewCreated with rounded top corners; if building the request throws, the
 * error is printed and setup continues.
 */
package com.ralrivio.taxi_ui.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.util.glide.wasabeeftransformationsextract.RoundedCornersTransformation
import com.ralrivio.taxi_ui.databinding.DialogSplashAdImgBinding
import unnamed.CustomTabLauncher
import unnamed.ImageTransforms
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.ThemeColors

class SplashAdImageDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * Keys for the three string arguments; a missing key reads as an empty string.
         */
        private const val ARG_IMAGE_URL = "imageUrl"
        private const val ARG_ACTION_URL = "actionUrl"
        private const val ARG_PROMO_CODE = "promoCode"
    }

    private val binding: DialogSplashAdImgBinding by viewBinding(
        DialogSplashAdImgBinding::bind)

    /**
     * Lazy, so each value is read from arguments once on first use, and later changes to arguments
     * are not seen.
     */
    private val imageUrl: String by lazy { readImageUrl() }
    private val actionUrl: String by lazy { readActionUrl() }
    private val promoCode: String by lazy { readPromoCode() }

    private fun readActionUrl(): String {
        return arguments?.getString(ARG_ACTION_URL) ?: ""
    }

    private fun readImageUrl(): String {
        return arguments?.getString(ARG_IMAGE_URL) ?: ""
    }

    private fun readPromoCode(): String {
        return arguments?.getString(ARG_PROMO_CODE) ?: ""
    }

    private fun onApplyPromoClick(view: View) {
        val target = targetFragment
        // With no target, or one that doesn't implement the listener, the code is dropped
        // silently, but the dialog still dismisses.
        if (target is PromoApplyListener) {
            target.onApplyPromo(promoCode)
        }
        dismiss()
    }

    private fun onActionClick(view: View) {
        val ctx = this.context
        // Context is null once the fragment is detached; an empty URL skips the launch entirely.
        if (ctx != null && actionUrl.isNotEmpty()) {
            CustomTabLauncher.Builder().apply {
                setColor(ThemeColors.resolve(ctx))
            }.build().launch(ctx, Uri.parse(actionUrl))
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.dialog_splash_ad_img, container, false)
    }

    override fun onResume() {
        // Writing the attributes back to the window applies the MATCH_PARENT width, and this is
        // redone on every resume.
        dialog?.window?.attributes?.let { params ->
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = params
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            Glide
                .with(binding.ivSplashAd)
                .load(imageUrl)
                .k()
                .apply(
                    ImageTransforms.ofTransformation(
                        RoundedCornersTransformation(
                            dpToPixels(4f, binding.ivSplashAd.context),
                            0,
                            RoundedCornersTransformation.CornerType.TOP
                        )))
                .into(binding.ivSplashAd)
        } catch (e: Exception) {
            // A failure is only logged, so the button and click wiring below still run.
            e.printStackTrace()
        }

        // isNotBlank means a whitespace-only code such as "  " hides the button, unlike the
        // isNotEmpty check used for actionUrl.
        if (promoCode.isNotBlank()) {
            binding.btnApplyPromo.visibility = View.VISIBLE
            binding.btnApplyPromo.setOnClickListener { onApplyPromoClick(it) }
        } else {
            binding.btnApplyPromo.visibility = View.GONE
        }

        // One shared listener makes the image and learn-more text trigger the same action.
        val clickableListener = View.OnClickListener { onActionClick(it) }

        binding.ivSplashAd.setOnClickListener(clickableListener)
        binding.tvLearnMore.setOnClickListener(clickableListener)
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Implemented by the target fragment to receive the promo code before the dialog dismisses.
     */
    interface PromoApplyListener {
        fun onApplyPromo(promoCode: String)
    }
}
