/*
 * Holds one immutable snapshot of the rate-driver screen: flags, status, driver and vehicle
 * details, the rating as both Float and Int, category lists and their config, message limits,
 * tipping and button state, and an optional error pair.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import com.ralrivio.ngp.common_data.domain.SurveyCategory

/**
 * With all defaults it is an idle state, with a disabled Skip button and no error; being a data
 * class, it changes through copy().
 */
data class RateDriverViewState(
    val isLoading: Boolean = false,
    val showBackButton: Boolean = false,
    val status: RateDriverStatus = RateDriverStatus.None,
    val driverProfileUrl: String? = null,
    val driverName: String = "",
    val vehicleNumber: String = "",
    val vehicleType: String = "",
    val rawRating: Float = 0.0f,
    val rating: Int = 0,
    val currentRatingCategories: List<SurveyCategory> = emptyList(),
    val selectedCategories: List<SurveyCategory> = emptyList(),
    val ratingCategoriesConfig: RatingCategoriesConfig = RatingCategoriesConfig(),
    val message: String = "",
    val maxMessageCount: Int = 500,
    val isRatingValidForTipping: Boolean = true,
    val isButtonEnabled: Boolean = false,
    val buttonType: RateButtonType = RateButtonType.Skip,
    val error: Pair<String, String>? = null
)
