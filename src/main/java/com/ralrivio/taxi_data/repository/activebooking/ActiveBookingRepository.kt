/*
 * Forwards booking work to one of two injected sources and adds no logic of its own. Server calls
 * such as active bookings, booking details, cancellation, ad tracking, driver tracking, feedback
 * and e-receipts go to remote and come back as RxJava Singles. Cached data such as cab rewards,
 * settings, the flat-fare surge indicator and driver photo URLs comes from local. Each method
 * passes its arguments unchanged to exactly one source and keeps no state. Results, errors and
 * threading are therefore whatever that source provides.
 */
package com.ralrivio.taxi_data.repository.activebooking

import androidx.lifecycle.LiveData
import com.ralrivio.core.annotation.Open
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

@Open
internal class ActiveBookingRepository internal constructor(
    private val local: ActiveBookingDataContract.Local,
    private val remote: ActiveBookingDataContract.Remote
) : ActiveBookingDataContract.Repository {

    override fun getNumActiveBookings(): Single<ActiveBookingListResponse> {
        return remote.getNumActiveBookings()
    }

    /**
     * The nullable filterType, filter and sortParams are not given defaults here, so a null goes
     * straight to remote.
     */
    override fun fetchBookingDetails(
        bookingReferenceId: String,
        month: String,
        year: String,
        filterType: String?,
        filter: String?,
        sortParams: String?
    ): Single<BookingDetailsResponse> {
        return remote.fetchBookingDetails(
            bookingReferenceId,
            month,
            year,
            filterType,
            filter,
            sortParams
        )
    }

    /**
     * Nullable clientName and bookingStatus also go to remote as they are, and the Single fails
     * only if remote fails it.
     */
    override fun cancelTrip(
        bookingReferenceId: String,
        clientName: String?,
        bookingStatus: String?
    ): Single<GenericResponse> {
        return remote.cancelTrip(bookingReferenceId, clientName, bookingStatus)
    }

    override fun sendAdClick(adsId: String): Single<GenericResponse> {
        return remote.sendAdClick(adsId)
    }

    override fun sendAdImpression(adsId: String): Single<GenericResponse> {
        return remote.sendAdImpression(adsId)
    }

    override fun trackDriver(bookingReferenceId: String): Single<TrackDriverResponse> {
        return remote.trackDriver(bookingReferenceId)
    }

    override fun fetchAdvertisements(): Single<AdsBannerListResponse> {
        return remote.fetchAdvertisements()
    }

    /**
     * Returns LiveData rather than a single value, so observers get whatever updates local sends
     * out.
     */
    override fun getCabRewards(): LiveData<CabRewardsEntity> {
        return local.getCabRewards()
    }

    /**
     * Not stored here, so every call asks local again.
     */
    override fun getSettings(): SettingsEntity {
        return local.getSettings()
    }

    /**
     * Reads the indicator synchronously from local, on the caller's thread.
     */
    override fun getFlatFareSurgeInd(): Int {
        return local.getFlatFareSurgeInd()
    }

    override fun submitBookingFeedback(
        type: String,
        feedback: String,
        rating: String?,
        bookingReferenceId: String
    ): Single<SubmitBookingRatingResponse> {
        return remote.submitBookingFeedback(type, feedback, rating, bookingReferenceId)
    }

    /**
     * The numeric coupon, ride type and payment arguments are not range-checked here before going
     * to remote.
     */
    override fun fetchEReceipt(
        bookingReferenceId: String,
        month: String,
        year: String,
        numCoupons: Int,
        rideTypeInd: Int,
        paymentType: Int
    ): Single<ReceiptResponse> {
        return remote.fetchEReceipt(
            bookingReferenceId,
            month,
            year,
            numCoupons,
            rideTypeInd,
            paymentType
        )
    }

    /**
     * Synchronous local lookup whose declared type is a non-null String, keyed by booking
     * reference.
     */
    override fun getDriverPhotoUrl(bookingReferenceId: String): String {
        return local.getDriverPhotoUrl(bookingReferenceId)
    }
}
