/*
 * Parcelable rating category with an id, a ratingFrom to ratingTo span, a label, an icon URL and a
 * selection flag, stored in lists through the converter.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RatingCategoriesEntiry(val categoryId: Int,
                         val ratingFrom: Int,
                         val ratingTo: Int,
                         val category: String,
                         val iconURL: String,
                         val selectedRating: Boolean) : Parcelable
