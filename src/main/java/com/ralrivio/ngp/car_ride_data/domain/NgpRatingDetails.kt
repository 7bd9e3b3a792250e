package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcelable
import com.ralrivio.core.domain.PaymentMode
import kotlinx.parcelize.Parcelize

/**
 * What the rate-driver screen needs of a finished trip (navigation argument "ratingDetailsEntity"). The order is
 * the one the trip-detail and activities screens pass positionally. autoPopulatedRating pre-selects the stars,
 * paidTipAmount is set when a tip was already paid, entryPoint is a DriverTippingAnalytics.EntryPoint value.
 */
@Parcelize
data class NgpRatingDetails(
    val refID: String,
    val driverName: String?,
    val vehicleNumber: String?,
    val vehicleCompany: String?,
    val vehicleModel: String?,
    val autoPopulatedRating: Float,
    val tipFlag: Boolean?,
    val paidTipAmount: String?,
    val bookingPaymentMode: PaymentMode?,
    val bookingMaskedCardNo: String? = null,
    val bookingStatus: Int? = null,
    val bookingStartTime: String? = null,
    val serverTime: String? = null,
    val entryPoint: String? = null,
) : Parcelable
