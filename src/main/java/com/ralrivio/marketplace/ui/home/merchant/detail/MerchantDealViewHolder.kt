/*
 * Renders one MerchantDeal as a list row, using ItemMerchantBinding. create inflates the row
 * without attaching it to the parent. bind then sets text, visibility, the click handler and the
 * image for each deal. Rows are recycled, so bind writes every field on each call, not just the
 * ones that have values.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.load
import com.ralrivio.core.marketplace.data.model.MerchantDeal
import com.ralrivio.core.marketplace.data.model.getDistanceInKm
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.ItemMerchantBinding

class MerchantDealViewHolder(
    private val binding: ItemMerchantBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        onClickDealItemListener: ((MerchantDeal) -> Unit),
        merchantDeal: MerchantDeal,
    ) {
        binding.name.text = merchantDeal.name
        // Cuisine is cleared on every bind so a recycled row never keeps text from an earlier
        // deal.
        binding.cuisine.text = ""
        binding.distance.text = binding.distance.context.getString(
            R.string.distance_km,
            merchantDeal.getDistanceInKm(),
        )
        // A distance of exactly 0.0 hides the view, even though the formatted text was already
        // set.
        binding.distance.isVisible = merchantDeal.getDistanceInKm() != 0.0

        binding.duration.text = binding.duration.context.getString(
            R.string.duration,
            merchantDeal.duration.orEmpty(),
        )
        binding.duration.isVisible = !merchantDeal.duration.isNullOrEmpty()
        binding.root.setOnClickListener { onClickDealItemListener(merchantDeal) }
        binding.merchantImage.load(
            data = merchantDeal.image,
            imageLoader = Coil.imageLoader(context = binding.merchantImage.context),
        ) {
            crossfade(true)
            placeholder(R.drawable.placeholder_image)
            // The same placeholder is shown while loading and when loading fails.
            error(R.drawable.placeholder_image)
        }
    }

    companion object {
        /**
         * Creates a ViewHolder object for the MerchantDeals RecyclerView.
         * @param parent - parent viewGroup
         *
         * @return a ViewHolder for MerchantDeals RecyclerView
         */
        fun create(
            parent: ViewGroup,
        ): MerchantDealViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return MerchantDealViewHolder(
                binding = ItemMerchantBinding.inflate(layoutInflater, parent, false),
            )
        }
    }

}
