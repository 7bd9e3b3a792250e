/*
 * Shows a list of NgpFavorite entries as tappable chips in a RecyclerView. Home and work entries
 * appear as either set or unset, and every other type shows only its name. ListAdapter diffs each
 * submitted list with FavouriteEntityDiffCallback, which matches rows by favID and rebinds a row
 * when the favorites differ. Each ViewHolder keeps the binding's views, and bind resets shared
 * visibilities before choosing a branch by favType. A tap converts the favorite with
 * toLegacyDomain and passes a FavouriteSelectedEvent to oz3.c().l.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.ItemFavouriteBinding
import com.ralrivio.ngp.car_ride_ui.ngp_mapper.toLegacyDomain
import com.ralrivio.taxi_data.events.FavouriteSelectedEvent
import unnamed.oz3

class FavouritesAdapter : ListAdapter<NgpFavorite, FavouritesAdapter.ViewHolder>(FavouriteEntityDiffCallback()) {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list last given to submitList, so position must fall inside that
        // list's current size.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself, while passing
        // parent still lets the root's layout params be applied.
        val binding = ItemFavouriteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(itemView: ItemFavouriteBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val cvChip: CardView = itemView.cvChip
        private val tvFavourite: TextView = itemView.tvFavourite
        private val ivFavourite: ImageView = itemView.ivFavourite
        private val tvSubFavourite: TextView = itemView.tvSubFavourite
        private val ivFavouriteSmall: ImageView = itemView.ivFavouriteSmall
        fun bind(ngpFavorite: NgpFavorite) {
            // These three defaults are restored on every bind because a recycled holder may still
            // have the else branch's hidden sub text and small icon, and the Home and Work
            // branches only change tvSubFavourite's visibility.
            tvSubFavourite.visibility = View.VISIBLE
            ivFavouriteSmall.visibility = View.GONE
            ivFavourite.visibility = View.VISIBLE
            when (ngpFavorite.favType) {
                FavType.Home -> {
                    // Home and work titles stay on one line, while other favorites may wrap to
                    // two.
                    tvFavourite.maxLines = 1
                    // "-1" marks a home entry that has not been set yet
                    val isHomeNotSet = ngpFavorite.favID == "-1"
                    tvSubFavourite.visibility = if (isHomeNotSet) View.GONE else View.VISIBLE
                    if (!isHomeNotSet) {
                        // When the sub text is hidden, its old text is left in place but cannot be
                        // seen.
                        tvSubFavourite.text = ngpFavorite.name
                    }
                    // Example: favID "-1" shows the add-home string in grey_60 with the pin icon
                    // and the unset background, and any other favID shows "HOME" in grey_100 with
                    // the saved name underneath.
                    tvFavourite.text = if (isHomeNotSet) itemView.context.getString(R.string.add_edit_home_work_title_add_home) else "HOME"
                    tvFavourite.setTextColor(if (isHomeNotSet) ContextCompat.getColor(itemView.context, R.color.grey_60) else ContextCompat.getColor(itemView.context, R.color.grey_100))
                    ivFavourite.setImageResource(if (isHomeNotSet) R.drawable.ic_pin_4x else R.drawable.ic_home_4x)
                    cvChip.setBackgroundResource(if (isHomeNotSet) R.drawable.background_favourite_pudo_unset else R.drawable.background_favourite_azure_new)
                }

                FavType.Work -> {
                    // "-2" marks a work entry that has not been set yet
                    val isHomeNotSet = ngpFavorite.favID == "-2"
                    tvFavourite.maxLines = 1
                    tvSubFavourite.visibility = if (isHomeNotSet) View.GONE else View.VISIBLE
                    if (!isHomeNotSet) {
                        tvSubFavourite.text = ngpFavorite.name
                    }
                    tvFavourite.text = if (isHomeNotSet) itemView.context.getString(R.string.add_edit_home_work_title_add_work) else "WORK"
                    tvFavourite.setTextColor(if (isHomeNotSet) ContextCompat.getColor(itemView.context, R.color.grey_60) else ContextCompat.getColor(itemView.context, R.color.grey_100))
                    ivFavourite.setImageResource(if (isHomeNotSet) R.drawable.ic_pin_4x else R.drawable.ic_work_4x)
                    cvChip.setBackgroundResource(if (isHomeNotSet) R.drawable.background_favourite_pudo_unset else R.drawable.background_favourite_azure_new)
                }

                else -> {
                    // Any other favType skips the unset checks, so its name is shown on up to two
                    // lines next to the small icon on the standard background.
                    tvSubFavourite.visibility = View.GONE
                    ivFavourite.visibility = View.GONE
                    ivFavouriteSmall.visibility = View.VISIBLE
                    tvFavourite.maxLines = 2
                    tvFavourite.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_100))
                    tvFavourite.text = ngpFavorite.name
                    cvChip.setBackgroundResource(R.drawable.background_favourite_azure_new)
                }
            }
            // The listener is set again on each bind so that it captures this row's ngpFavorite
            // and not the item the holder showed before.
            itemView.setOnClickListener {
                oz3.c().l(FavouriteSelectedEvent(ngpFavorite.toLegacyDomain()))
            }
        }
    }

    companion object {
        class FavouriteEntityDiffCallback : DiffUtil.ItemCallback<NgpFavorite>() {
            override fun areItemsTheSame(oldItem: NgpFavorite, newItem: NgpFavorite): Boolean {
                // Rows with equal favID count as the same item, so a changed name updates the row
                // in place instead of removing it and inserting a new one.
                return oldItem.favID == newItem.favID
            }

            override fun areContentsTheSame(oldItem: NgpFavorite, newItem: NgpFavorite): Boolean {
                // This relies on NgpFavorite's equals, and a false result makes DiffUtil rebind
                // that row.
                return oldItem == newItem
            }
        }
    }
}
