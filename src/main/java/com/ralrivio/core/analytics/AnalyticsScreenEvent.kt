/*
 * Holds one screen-view record with a vehicle type and two numbered fare slots.
 */
package com.ralrivio.core.analytics

data class AnalyticsScreenEvent @JvmOverloads constructor(
    val screenName: String,
    val viewId: String? = "",
    val vehicleType: String? = "",
    val fareType1: String? = "",
    val netPriceL1: String? = "",
    val netPriceH1: String? = "",
    val surgeInd1: String? = "",
    val fareType2: String? = "",
    val netPriceL2: String? = "",
    val netPriceH2: String? = "",
    val surgeInd2: String? = "",
)
