/*
 * Room row for a favourite merchant, keyed by id. It can be built from a MarketplaceMerchant and
 * turned into a MerchantDisplayable for display. Optional fields default to empty strings or zero,
 * so a row can be made from just an id and a title.
 */
package com.ralrivio.marketplace_data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantDisplayable

@Entity(tableName = "favourite_merchants")
data class FavouriteMerchantDisplayable(

    @PrimaryKey
    val id: String,
    val title: String,
    val description: String = "",
    val imageURL: String = "",
    val duration: String = "",
    val distance: Double = 0.0,
    val prepTime: Int = 0,
    val cuisines: String = "",
    val address: String? = ""
) {

    // Equal only to instances of exactly this class
    override fun equals(other: Any?): Boolean {
        // A null other has a null class, so it is unequal here too.
        if (javaClass != other?.javaClass) return false

        other as FavouriteMerchantDisplayable

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (imageURL != other.imageURL) return false
        if (duration != other.duration) return false
        if (distance != other.distance) return false
        if (prepTime != other.prepTime) return false
        if (cuisines != other.cuisines) return false
        if (address != other.address) return false

        return true
    }

    /**
     * This is a member extension, so it can only be called where a FavouriteMerchantDisplayable is
     * in scope as a receiver. Null title, description, image, cuisines and address become empty
     * strings, a null distance becomes 0.0, and prepTime keeps its default of 0.
     */
    fun MarketplaceMerchant.toFavouriteMerchantDisplayable(): FavouriteMerchantDisplayable {
        return FavouriteMerchantDisplayable(
            id = id,
            title = title.orEmpty(),
            description = description.orEmpty(),
            imageURL = getCoverImageUrl().orEmpty(),
            duration = totalPrepDuration.toString(),
            distance = distance ?: 0.0,
            cuisines = cuisines.orEmpty(),
            address = address.orEmpty()
        )
    }

    /**
     * The arguments are passed by position, so their order must match MerchantDisplayable's
     * constructor. prepTime and address are not carried over.
     */
    fun toMerchantDisplayable(): MerchantDisplayable {
        return MerchantDisplayable(
            id, title, description, imageURL, duration, distance, cuisines
        )
    }
}
