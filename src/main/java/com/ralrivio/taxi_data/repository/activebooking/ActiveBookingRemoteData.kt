/*
 * Maps each active-booking remote call onto one of four API services. Booking details and receipts
 * go to the post-booking service. Active bookings, driver tracking and cancellation go to the
 * booking service. Ratings go to the survey service, and banners and ad counts to the ad service.
 * Arguments are passed through unchanged, and fixed values fill the parameters callers cannot set.
 */
package com.ralrivio.taxi_data.repository.activebooking

import com.ralrivio.taxi_data.api.service.AdService
import com.ralrivio.taxi_data.api.service.BookingService
import com.ralrivio.taxi_data.api.service.PostBookingService
import com.ralrivio.taxi_data.api.service.SurveyService

class ActiveBookingRemoteData(
    private val bookingService: BookingService,
    private val postBookingService: PostBookingService,
    private val surveyService: SurveyService,
    private val adService: AdService
) : ActiveBookingDataContract.Remote {
    /**
     * Nullable amend, promo and device values are forwarded as given, including null.
     */
    override fun fetchBookingDetails(
        bookingReferenceId: String,
        month: String,
        year: String,
        amendReferenceId: String?,
        promoCode: String?,
        deviceIdentifier: String?
    ) = postBookingService.getBookingDetails(
        bookingReferenceId, month, year, amendReferenceId, promoCode, deviceIdentifier
    )

    override fun fetchAdvertisements() = adService.getAds()

    override fun fetchEReceipt(
        bookingReferenceId: String,
        month: String,
        year: String,
        customBookingStatus: Int,
        customBookingCancellationStatus: Int,
        bookingAudit: Int
    ) = postBookingService.getReceipt(
        bookingReferenceId, month, year, customBookingStatus,
        customBookingCancellationStatus, bookingAudit
    )

    /**
     * Returns the whole active booking list response rather than a number; any counting is left to
     * the caller.
     */
    override fun getNumActiveBookings() = bookingService.getActiveBookings()

    override fun trackDriver(bookingReferenceId: String) = bookingService.trackDriverSingle(bookingReferenceId)

    /**
     * Always sends the fixed value "133" as the second cancelBooking argument. The optional
     * rewards and sub-type values pass through, null unless the caller supplies them.
     */
    override fun cancelTrip(bookingReferenceId: String, passengerCabRewards: String?, newAPIFormatSubType: String?)
    = bookingService.cancelBooking(bookingReferenceId, "133", passengerCabRewards, newAPIFormatSubType)

    /**
     * The service's fifth argument is always null here.
     */
    override fun submitBookingFeedback(
        type: String,
        feedback: String,
        commentMask: String?,
        bookingReferenceId: String
    ) = surveyService.submitBookingRating(type, feedback, commentMask, bookingReferenceId, null)

    /**
     * Clicks and impressions both use increaseAdsImpression with a count of 1. Only the first
     * argument tells them apart: "1" for a click, "X" for an impression.
     */
    override fun sendAdClick(adsId: String) = adService.increaseAdsImpression("1",adsId,1)

    override fun sendAdImpression(adsId: String) = adService.increaseAdsImpression("X",adsId,1)
}
