package com.ralrivio.taxi_data.repository.activebooking

import androidx.lifecycle.LiveData
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.AdsBannerListResponse
import com.ralrivio.taxi_data.api.response.BookingDetailsResponse
import com.ralrivio.taxi_data.api.response.ReceiptResponse
import com.ralrivio.taxi_data.api.response.SubmitBookingRatingResponse
import com.ralrivio.taxi_data.api.response.TrackDriverResponse
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import io.reactivex.Single

/**
 * Active-booking data is split into layers. Local reads stored preferences and database values,
 * Remote wraps network services, and Repository exposes both to callers.
 */
interface ActiveBookingDataContract {
    /**
     * These methods return directly rather than through a Single stream. getCabRewards returns
     * LiveData for observers. getDriverPhotoUrl only builds a URL string and makes no request.
     */
    interface Local {
        /**
         * @return the Cab Rewards data
         */
        fun getCabRewards(): LiveData<CabRewardsEntity>

        /**
         * @return the Driver Photo Url
         */
        fun getDriverPhotoUrl(bookingReferenceId: String): String

        /**
         * @return the Flat Fare Surge Indicator
         */
        fun getFlatFareSurgeInd(): Int

        /**
         * @return the Settings data
         */
        fun getSettings(): SettingsEntity
    }

    /**
     * Repository is the union of the Local and Remote members. cancelTrip defaults both optional
     * arguments to null here. Remote declares no defaults, so an implementation must forward them
     * explicitly. An override cannot redeclare defaults, so callers get these values through the
     * interface type.
     */
    interface Repository {
        /**
         * @return the Cab Rewards data
         */
        fun getCabRewards(): LiveData<CabRewardsEntity>

        /**
         * @return the Flat Fare Surge Indicator
         */
        fun getFlatFareSurgeInd(): Int

        /**
         * @return the Settings data
         */
        fun getSettings(): SettingsEntity

        /**
         * @return the Booking Details
         */
        fun fetchBookingDetails(
            bookingReferenceId: String, month: String, year: String, amendReferenceId: String?, promoCode: String?, deviceIdentifier: String?
        ): Single<BookingDetailsResponse>

        /**
         * @return the Ads Banner
         */
        fun fetchAdvertisements(): Single<AdsBannerListResponse>

        /**
         * @return the E-Receipt
         */
        fun fetchEReceipt(
            bookingReferenceId: String, month: String, year: String, customBookingStatus: Int, customBookingCancellationStatus: Int, bookingAudit: Int
        ): Single<ReceiptResponse>

        /**
         * @return the Active Booking
         */
        fun getNumActiveBookings(): Single<ActiveBookingListResponse>

        /**
         * @return the Driver Location
         */
        fun trackDriver(bookingReferenceId: String): Single<TrackDriverResponse>

        /**
         * @return the Cancel Booking
         */
        fun cancelTrip(
            bookingReferenceId: String, passengerCabRewards: String? = null, newAPIFormatSubType: String? = null
        ): Single<GenericResponse>

        /**
         * @return the Submit Booking Rating
         */
        fun submitBookingFeedback(
            type: String, feedback: String, commentMask: String?, bookingReferenceId: String
        ): Single<SubmitBookingRatingResponse>

        /**
         * @return the Send Ad Click
         */
        fun sendAdClick(adsId: String): Single<GenericResponse>

        /**
         * @return the Send Ad Impression
         */
        fun sendAdImpression(adsId: String): Single<GenericResponse>

        /**
         * @return the Driver Photo Url
         */
        fun getDriverPhotoUrl(bookingReferenceId: String): String
    }

    /**
     * Remote mirrors the network-backed Repository methods with identical parameters, minus
     * defaults. It has no getDriverPhotoUrl, because that URL is assembled locally.
     */
    interface Remote {
        /**
         * @return the Booking Details
         */
        fun fetchBookingDetails(
            bookingReferenceId: String, month: String, year: String, amendReferenceId: String?, promoCode: String?, deviceIdentifier: String?
        ): Single<BookingDetailsResponse>

        /**
         * @return the Ads Banner
         */
        fun fetchAdvertisements(): Single<AdsBannerListResponse>

        /**
         * @return the E-Receipt
         */
        fun fetchEReceipt(
            bookingReferenceId: String, month: String, year: String, customBookingStatus: Int, customBookingCancellationStatus: Int, bookingAudit: Int
        ): Single<ReceiptResponse>

        /**
         * @return the Active Booking
         */
        fun getNumActiveBookings(): Single<ActiveBookingListResponse>

        /**
         * @return the Driver Location
         */
        fun trackDriver(bookingReferenceId: String): Single<TrackDriverResponse>

        /**
         * @return the Cancel Booking
         */
        fun cancelTrip(
            bookingReferenceId: String, passengerCabRewards: String?, newAPIFormatSubType: String?
        ): Single<GenericResponse>

        /**
         * @return the Submit Booking Rating
         */
        fun submitBookingFeedback(
            type: String, feedback: String, commentMask: String?, bookingReferenceId: String
        ): Single<SubmitBookingRatingResponse>

        /**
         * @return the Send Ad Click
         */
        fun sendAdClick(adsId: String): Single<GenericResponse>

        /**
         * @return the Send Ad Impression
         */
        fun sendAdImpression(adsId: String): Single<GenericResponse>
    }
}
