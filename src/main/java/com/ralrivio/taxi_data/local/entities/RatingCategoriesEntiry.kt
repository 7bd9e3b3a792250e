/*
 * A Parcelable record of one rating category, holding its id, name, optional icon URL, rating
 * bounds and selection flag.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingCategoriesEntiry(
    val categoryId: String,
    val ratingFrom: Int,
    val ratingTo: Int,
    val category: String,
    val iconURL: String?,
    val selectedRating: Boolean
): Parcelable
