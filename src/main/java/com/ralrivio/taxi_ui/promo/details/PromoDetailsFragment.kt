/*
 * Shows one promo's code, large image and an optional terms link, taken from a PromoDetailsKey in
 * the fragment arguments. When the user applies the promo, it returns the promo to the previous
 * screen. onViewCreated reads the key, binds the views and wires three click handlers. The terms
 * handler opens the URL in a custom tab tinted with theme colors, and applying pops back with the
 * promo stored under this class's full name.
 */
package com.ralrivio.taxi_ui.promo.details

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.bumptech.glide.Glide
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.getRequireArguments
import com.ralrivio.navigation.keys.PromoDetailsKey
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.FragmentPromoDetailsBinding
import com.ralrivio.taxi_ui.R.color as AppColorIds
import unnamed.CustomTabLauncher.CustomTabLauncherBuilder
import unnamed.ThemeColors

class PromoDetailsFragment : CoreFragment(R.layout.fragment_promo_details) {

    private val binding by viewBinding(FragmentPromoDetailsBinding::bind)

    override fun isFullScreenLayout(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColor(AppColorIds.statusBarColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val requireArguments = getRequireArguments()
        // The typed getParcelable overload is only used above API 33
        val parcelable = if (Build.VERSION.SDK_INT > 33) {
            requireArguments.getParcelable("key", PromoDetailsKey::class.java)
        } else {
            requireArguments.getParcelable<Parcelable>("key") as? PromoDetailsKey
        }
        // Fails with an exception if the "key" argument is missing or is not a PromoDetailsKey, so
        // callers must always supply it.
        val key: PromoDetailsKey = parcelable!!
        val promo = key.promoEntity

        // Populate data
        binding.title.text = promo.promoCode

        // The image is loaded only when a URL is present; with a null or empty URL the image view
        // keeps whatever its layout shows.
        if (promo.imgBigUrl.isNullOrEmpty().not()) {
            Glide.with(binding.promo).load(promo.imgBigUrl).k().into(binding.promo)
        }

        // Hiding the link for a null or empty URL means the click handler is only ever attached
        // when a terms URL exists.
        if (promo.termsUrl.isNullOrEmpty()) {
            binding.termsAndConditions.visibility = View.GONE
        } else {
            binding.termsAndConditions.visibility = View.VISIBLE
            binding.termsAndConditions.setOnClickListener {
                handleTermsClick(promo)
            }
        }

        binding.back.setOnClickListener {
            handleBackClick()
        }

        binding.applyPromo.setOnClickListener {
            handleApplyPromoClick(promo)
        }
    }

    private fun handleTermsClick(promo: PromoEntity) {
        // Returns early when the fragment is no longer attached, since the custom tab needs a
        // context.
        val context = this.context ?: return
        // The non-null assertion relies on the listener having been set only for a non-empty
        // termsUrl.
        if (promo.termsUrl!!.isNotEmpty()) {
            val intent = CustomTabLauncherBuilder().apply {
                setColor(ThemeColors.fromContext(context))
            }.build()
            intent.launchUrl(context, Uri.parse(promo.termsUrl))
        }
    }

    private fun handleBackClick() {
        goBack()
    }

    private fun handleApplyPromoClick(promo: PromoEntity) {
        // Go back with the selected promo
        goBackWithPromo(promo)
    }

    private fun goBackWithPromo(promo: PromoEntity) {
        // The result key is the fully qualified class name, so the receiving screen must listen
        // under that same string.
        goBack(
            key = PromoDetailsFragment::class.java.name,
            value = promo
        )
    }
}
