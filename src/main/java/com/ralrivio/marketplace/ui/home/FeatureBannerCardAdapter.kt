/*
 * Feeds a looping banner carousel by claiming Int.MAX_VALUE items and mapping each position back
 * into the stored feature list by remainder. The list is set with setItemList, and each bound card
 * gets the shared click listener and pager touch listener.
 */
package com.ralrivio.marketplace.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ItemBannerCardBinding

class FeatureBannerCardAdapter(
    val onFeatureBannerClickListener: (item: Feature) -> Unit,
    val pagerTouchListener: PagerTouchListener,
) : RecyclerView.Adapter<FeaturedBannerCardViewHolder>() {

    private var newList: List<Feature> = mutableListOf()

    private fun getItem(position: Int): Feature {
        // With 3 features, position 7 maps to index 1. The list must be non-empty before binding,
        // because a size of zero makes the remainder throw ArithmeticException.
        val actualPosition: Int = position % newList.size
        return newList[actualPosition]
    }

    /**
     * The count is fixed whatever the list holds, so scrolling can continue and positions wrap.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    fun setItemList(itemList: List<Feature>) {
        this.newList = itemList
    }

    override fun onBindViewHolder(holder: FeaturedBannerCardViewHolder, position: Int) {
        val feature = getItem(position)
        holder.bind(feature, onFeatureBannerClickListener, pagerTouchListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FeaturedBannerCardViewHolder {

        return FeaturedBannerCardViewHolder(
            ItemBannerCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

}
