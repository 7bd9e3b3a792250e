/*
 * Holds screen-view values as a plain data class, not a BaseAnalyticsEvent; only screenName is
 * required, and the rest default to empty strings but may be passed as null.
 */
package com.ralrivio.analytics.taxi

data class AnalyticsScreenEvent(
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
    val startLat: String? = "",
    val startLng: String? = "",
    val endLat: String? = "",
    val endLng: String? = ""
)
