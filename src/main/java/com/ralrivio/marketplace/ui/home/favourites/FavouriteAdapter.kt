/*
 * Shows paged favourite merchants as rows, diffed by the shared callback, and remembers the last
 * swiped row so that a new swipe first asks the listener to close the row remembered before.
 */
package com.ralrivio.marketplace.ui.home.favourites

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.ralrivio.marketplace.ui.home.common.FavouriteMerchantDisplayableDiffCallback
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable

class FavouriteAdapter(val listener: FavouriteItemClickListener) :
    PagingDataAdapter<FavouriteMerchantDisplayable, FavouriteViewHolder>(FavouriteMerchantDisplayableDiffCallback) {

    /**
     * Adapter position of the last swiped row, or -1 when none is remembered.
     */
    private var position = -1

    /**
     * Always closes the stored position first, even -1; swiping the same row again clears the
     * memory (3 then 3 gives -1), while another row replaces it (3 then 5 gives 5).
     */
    private fun onSwipeItem(pos: Int) {
        listener.closeItemAt(position)
        position = if (position == pos) {
            -1
        } else {
            pos
        }
    }

    override fun onBindViewHolder(holder: FavouriteViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteViewHolder {
        return FavouriteViewHolder.create(parent, listener, ::onSwipeItem)
    }
}
