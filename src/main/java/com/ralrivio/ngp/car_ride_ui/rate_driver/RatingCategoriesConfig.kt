/*
 * Groups the low and high rating category lists with three Int limits, all empty or zero by
 * default.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import com.ralrivio.ngp.common_data.domain.SurveyCategory

data class RatingCategoriesConfig(
    val ratingCategoriesIconsLow: List<SurveyCategory> = emptyList(),
    val ratingCategoriesIconsHigh: List<SurveyCategory> = emptyList(),
    val maxNumberOfCategoriesSelection: Int = 0,
    val maxRatingForCategoryMandatory: Int = 0,
    val maxRatingForRemarksMandatory: Int = 0
)
