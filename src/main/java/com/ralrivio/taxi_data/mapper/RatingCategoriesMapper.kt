/*
 * Builds rating category entities from the settings response, giving an empty list when the
 * response has no categories. Each entry gets its id as text and an empty string for a null icon
 * URL, and it starts unselected.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.SettingsResponse
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry

object RatingCategoriesMapper {
    fun map(response: SettingsResponse) = buildList {
        response.ratingCategories?.forEach { ratingCategory ->
            val newRatingCategories = RatingCategoriesEntiry(
                categoryId = ratingCategory.categoryId.toString(),
                category = ratingCategory.category,
                ratingTo = ratingCategory.ratingTo,
                ratingFrom = ratingCategory.ratingFrom,
                iconURL = ratingCategory.iconURL ?: "",
                selectedRating = false
            )
            add(newRatingCategories)
        }
    }
}
