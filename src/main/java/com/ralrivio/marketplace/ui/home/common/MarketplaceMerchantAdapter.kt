/*
 * Shows paged merchants, passing each one to its holder together with the click listener and an
 * optional details callback. The callback is null until set and is read at bind time, so rows
 * bound before the setter runs keep a null callback until they are rebound.
 */
package com.ralrivio.marketplace.ui.home.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.FilteredMerchantItemBinding
import com.ralrivio.marketplace.ui.home.merchant.MerchantDetailsCallBack

class MarketplaceMerchantAdapter(
	private val onMerchantClickListener: (MarketplaceMerchant, Int, String) -> Unit
):
	PagingDataAdapter<MarketplaceMerchant, MarketplaceMerchantViewHolder>(MerchantDiffCallback)
{
	private var merchantDetailsCallBack: MerchantDetailsCallBack? = null

	fun setMerchantDetailsCallBack(_merchantDetailsCallBack: MerchantDetailsCallBack) {
		merchantDetailsCallBack = _merchantDetailsCallBack
	}

	override fun onBindViewHolder(holder: MarketplaceMerchantViewHolder, position: Int) {
		// getItem can return null for a paging placeholder, and that null is passed to the holder
		// unchanged.
		holder.bind(getItem(position), onMerchantClickListener, merchantDetailsCallBack)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketplaceMerchantViewHolder {
		val binding = FilteredMerchantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return MarketplaceMerchantViewHolder(binding)
	}
}
