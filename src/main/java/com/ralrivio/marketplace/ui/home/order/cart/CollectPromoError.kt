/*
 * Renders the promo code field from the view model's promo error state, and collectLatest drops
 * unfinished work when a newer state arrives. An error with a selected promo shows a bottom sheet
 * and the error styling. A third-party exception shows only the error styling. Any other state
 * restores the applied or empty look and shows the promo card only when viewModel.selectedPromo is
 * set.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View
import com.ralrivio.marketplace.analytics.AnalyticsScreen
import timber.log.Timber
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.home.CommonMessageBottomSheet
import com.ralrivio.marketplace.ui.home.order.PromoErrorState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CartFragment.collectPromoError() {
    viewModel.promoErrorState.collectLatest {
        binding.progressIndicator.visibility = View.GONE
        // An Error state with no selected promo is not a third-party exception, so it falls
        // through to the final branch.
        if (it is PromoErrorState.Error && viewModel.selectedPromo != null) {
            // Any earlier sheet is dismissed first so only one promo error sheet stays open.
            promoErrorDialog?.dismiss()
            promoErrorDialog = CommonMessageBottomSheet(
                getString(R.string.title_rtv_tracker_info_sheet_error_title),
                it.message,
                getString(R.string.new_yes),
                null, { promoErrorDialog?.dismiss() })

            promoErrorDialog?.show(childFragmentManager, CommonMessageBottomSheet::class.java.name)

            // Messages containing "not valid for" skip the cart promo error screen event, but the
            // sheet is still shown.
            if (!it.message.contains("not valid for")) {
                trackScreen(AnalyticsScreen.CART_PROMO_ERROR)
            }

            binding.promoInputLayout.setBackgroundResource(R.drawable.bg_promo_code_error)
            binding.errorPromoInputText.visibility = View.VISIBLE
            binding.successPromoInputText.visibility = View.GONE
            binding.promotionsLabelText.visibility = View.GONE
            binding.promotionsText.visibility = View.GONE
            // An empty message hides the message line, while the error styling stays.
            binding.errorPromoMessageText.visibility =
                if (it.message.isNotEmpty()) View.VISIBLE else View.GONE
            binding.errorPromoMessageText.text = it.message
        } else if (it is PromoErrorState.ThirdPartyException) {
            binding.promoInputLayout.setBackgroundResource(R.drawable.bg_promo_code_error)
            binding.errorPromoInputText.visibility = View.VISIBLE
            binding.successPromoInputText.visibility = View.GONE
            binding.promotionsLabelText.visibility = View.GONE
            binding.promotionsText.visibility = View.GONE
            binding.errorPromoMessageText.visibility =
                if (it.message.isNotEmpty()) View.VISIBLE else View.GONE
            binding.errorPromoMessageText.text = it.message
        } else {
            binding.errorPromoInputText.visibility = View.GONE

            // A non-empty promo field counts as applied, with the success text and the applied
            // background; an empty field gets the neutral background.
            binding.successPromoInputText.visibility = if (binding.promoCodeEditText.text.isEmpty()) View.GONE else View.VISIBLE
            binding.promoInputLayout.setBackgroundResource(
                if (binding.promoCodeEditText.text.isEmpty()) R.drawable.bg_frame_price_change_off
                else R.drawable.bg_promo_code_applied
            )

            val selectedPromo = viewModel.selectedPromo
            Timber.d("Selected Promo $selectedPromo")
            binding.promoCodeCard.visibility = if (selectedPromo == null) View.GONE else View.VISIBLE
            binding.errorPromoMessageText.visibility = View.GONE
        }
    }
}
