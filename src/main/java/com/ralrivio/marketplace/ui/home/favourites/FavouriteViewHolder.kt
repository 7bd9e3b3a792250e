/*
 * Fills one swipeable favourite row from a possibly null item and relays its taps and swipes to
 * the listener. bind stores the position that swipe reports later pass back through the adapter's
 * callback, so a swipe before the first bind reports -1. The root view is both the swipe source
 * and what taps and delete close.
 */
package com.ralrivio.marketplace.ui.home.favourites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.ItemFavouriteMpBinding
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.widget.SwipeEventListener

class FavouriteViewHolder(
    private val binding: ItemFavouriteMpBinding,
    private val listener: FavouriteItemClickListener,
    private val onSwiped: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), SwipeEventListener {

    /**
     * Set by bind; -1 until the holder is first bound.
     */
    var pos = -1
    fun bind(data: FavouriteMerchantDisplayable?, pos: Int) {
        // A null item, which PagingDataAdapter returns for placeholders, leaves the previous
        // content and listeners in place.
        data ?: return
        this.pos = pos
        binding.tvRestaurantName.text = data.title
        binding.clFavouriteRoot.setOnClickListener {
            // A tap on an opened row only closes it
            if (binding.root.isOpened) {
                binding.root.close(true)
            } else {
                listener.onClickFavouriteItem(data)
            }
        }
        binding.tvTestCount.text = "$pos"
        binding.tvTestCount.visibility = View.GONE
        binding.btnDelete.setOnClickListener {
            // The row is closed before the listener is told, with the position captured at bind
            // time.
            binding.root.close(true)
            listener.onClickDelete(data, pos)
        }

        binding.root.setSwipeEventListener(this)
        binding.ivFavouriteMerchant.load(data.imageURL) {
            crossfade(true)
            placeholder(R.drawable.placeholder_merchant)
            error(R.drawable.placeholder_merchant)
        }
        binding.tvCategory.text = data.cuisines
        // The distance divided by 1000 is rounded to one decimal with a dot, which toFloat can
        // parse, so 2460.0 gives 2.46, then "2.5", then 2.5f.
        binding.tvDistance.text =
            binding.tvDistance.context.getString(
                R.string.distance,
                (data.distance / 1000).toDecimalString().toFloat()
            )
        // A distance of exactly zero hides the field.
        binding.tvDistance.visibility =
            if (data.distance == 0.0) View.GONE else View.VISIBLE
        binding.tvPrepTime.text =
            DateFormatter.formatPrepTime(binding.root.context, data.prepTime)
        binding.tvPrepTime.visibility = View.GONE
    }

    fun close() {
        binding.root.close(true)
    }

    /**
     * Only the start of a swipe is passed on, with the position stored by the last bind.
     */
    override fun onSwiped(isSwiping: Boolean) {
        if (isSwiping) {
            onSwiped.invoke(pos)
        }
    }

    companion object {
        /** The number with at most one decimal (2.0 as "2.0", 2.46 as "2.5"). */
        private fun Double.toDecimalString(): String = String.format(java.util.Locale.US, "%.1f", this)

        fun create(
            parent: ViewGroup,
            listener: FavouriteItemClickListener,
            onSwiped: (Int) -> Unit
        ): FavouriteViewHolder {
            // Inflated without attaching, as RecyclerView adds the row itself.
            val binding = ItemFavouriteMpBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FavouriteViewHolder(binding, listener, onSwiped)
        }
    }
}
