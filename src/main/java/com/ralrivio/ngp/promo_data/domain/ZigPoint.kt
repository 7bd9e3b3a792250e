/*
 * Parcelable value with two flags and three nullable point fields, all defaulting to false or
 * null, so it can be passed between Android components.
 */
package com.ralrivio.ngp.promo_data.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZigPoint(
    val usingZigPoint: Boolean = false,
    val useLater: Boolean = false,
    val cabPoints: Int? = null,
    val redeemableAmount: String? = null,
    val cabPointsValue: String? = null,
): Parcelable
