/*
 * Implements the remote side of the searching contract by turning each call into a request on one
 * of the injected network services and returning that service's result unchanged. Booking, fare,
 * active-booking and ad operations hand back RxJava Singles. The nearby-vehicle search is wrapped
 * in a Kotlin Flow that runs on the IO dispatcher. No state is kept between calls. The only
 * branching is in fetchFare, which picks an endpoint from a feature check made at call time, and
 * the only fixed values sent are the constants in the companion object.
 */
package com.ralrivio.taxi_data.repository.search

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.util.isComfortProtectForByMeterEnabled
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.api.request.FetchFareRequest
import com.ralrivio.taxi_data.api.request.fleetengine.SearchVehicleRequest
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.AdsBannerListResponse
import com.ralrivio.taxi_data.api.response.FareResponse
import com.ralrivio.taxi_data.api.response.fleetengine.VehicleMatch
import com.ralrivio.taxi_data.api.service.AdService
import com.ralrivio.taxi_data.api.service.BookingService
import com.ralrivio.taxi_data.api.service.ComfortProtectService
import com.ralrivio.taxi_data.api.service.FleetEngineService
import com.ralrivio.taxi_data.api.service.PreBookingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import io.reactivex.Single

/**
 * Keeps no mutable state of its own; every request parameter comes from the method arguments or
 * the companion constants.
 */
class SearchingRemoteData(
    private val adService: AdService,
    private val bookingService: BookingService,
    private val preBookingService: PreBookingService,
    private val comfortProtectService: ComfortProtectService,
    private val fleetEngineService: FleetEngineService
) : SearchingDataContract.Remote {

    /**
     * Sends the fixed CANCELLATION_REASON with every cancellation, so callers cannot supply their
     * own reason; the two trailing arguments are passed positionally as null.
     */
    override fun cancelBooking(bookingReferenceId: String): Single<GenericResponse> = bookingService.cancelBooking(
        bookingRefId = bookingReferenceId,
        cancellationReason = CANCELLATION_REASON,
        null,
        null
    )

    /**
     * Copies BookingRequest field by field into the service call, and several names differ between
     * the two sides. For example, vehicleTypeId goes to vehicleType, each Lng field goes to a Lon
     * parameter, masterpassPreAuthId goes to preauthcode and odrdTripId goes to tripId. A new
     * request field must therefore be added both to BookingRequest and to this mapping.
     */
    override fun createBooking(bookingRequest: BookingRequest): Single<GenericResponse> = bookingService.createBooking(
        jobType = bookingRequest.jobType,
        refId = bookingRequest.refId,
        paxName = bookingRequest.paxName,
        notificationToken = bookingRequest.notificationToken,
        appVersion = bookingRequest.appVersion,
        osVersion = bookingRequest.osVersion,
        vehicleType = bookingRequest.vehicleTypeId,
        pickupAddressRef = bookingRequest.pickupAddressReference,
        pickupAddressLat = bookingRequest.pickupAddressLat,
        pickupAddressLon = bookingRequest.pickupAddressLng,
        pickupAddressString = bookingRequest.pickupAddressString,
        pickupPoint = bookingRequest.pickupPoint,
        intermediateAddressReference = bookingRequest.intermediateReferenceId,
        intermediateAddressLat = bookingRequest.intermediateAddressLat,
        intermediateAddressLon = bookingRequest.intermediateAddressLng,
        intermediateAddressString = bookingRequest.intermediateAddressString,
        destAddressRef = bookingRequest.destinationAddressReference,
        destAddressLat = bookingRequest.destinationAddressLat,
        destAddressLon = bookingRequest.destinationAddressLng,
        destAddressString = bookingRequest.destinationAddressString,
        advancedPickupTime = bookingRequest.advancePickupTime,
        notes = bookingRequest.notes,
        promoCode = bookingRequest.promoCode,
        isCabRewardsMember = bookingRequest.cabRewardsMember,
        numCabPoints = bookingRequest.numCabPoints,
        cabPointsValue = bookingRequest.cabPointsValue,
        tripCode = bookingRequest.tripCode,
        tripReason = bookingRequest.tripReason,
        tripDesc = bookingRequest.tripDesc,
        isRepeating = bookingRequest.repeating,
        fareId = bookingRequest.fareId,
        fareCalculationTime = bookingRequest.fareCalculationTime,
        productId = bookingRequest.productId,
        paymentMode = bookingRequest.paymentMode,
        maskedCardNum = bookingRequest.maskedCardNumber,
        cardExpiryMonth = bookingRequest.cardExpiryMonth,
        cardExpiryYear = bookingRequest.cardExpiryYear,
        cardRegRef = bookingRequest.cardRegRef,
        masterpassTransId = bookingRequest.masterpassTransactionId,
        masterpassTokenId = bookingRequest.masterpassTokenId,
        masterpassProviderRef = bookingRequest.masterpassProviderReference,
        masterpassProviderId = bookingRequest.masterpassProviderId,
        preauthcode = bookingRequest.masterpassPreAuthId,
        insuranceactivated = bookingRequest.insuranceActivated,
        freeInsurance = bookingRequest.freeInsurance,
        userEligibility = bookingRequest.userEligibility,
        isChildOnboard = bookingRequest.isChildOnBoard,
        tripId= bookingRequest.odrdTripId
    )

    /**
     * Returns the ad service's Single directly, with no parameters or transformation.
     */
    override fun fetchAdvertisements(): Single<AdsBannerListResponse> = adService.getAds()

    /**
     * Builds the same seventeen named arguments from FetchFareRequest for both fare endpoints, so
     * any change to the request mapping must be made in both branches to keep them aligned.
     */
    override fun fetchFare(fetchFareRequest: FetchFareRequest): Single<FareResponse> {
            // The flag is read on every call rather than once at construction, so a change in its
            // value affects the next fare request without recreating this object.
            if (isComfortProtectForByMeterEnabled()) {
                // getFareV5 is used only when the check above returns true.
                return preBookingService.getFareV5(
                    jobType = fetchFareRequest.jobType,
                    pickupTime = fetchFareRequest.pickupTime,
                    pickupAddressRef = fetchFareRequest.pickupAddressRef,
                    pickupLat = fetchFareRequest.pickupAddressLat,
                    pickupLon = fetchFareRequest.pickupAddressLng,
                    destAddressRef = fetchFareRequest.destinationAddressRef,
                    destLat = fetchFareRequest.destinationAddressLat,
                    destLon = fetchFareRequest.destinationAddressLng,
                    urlEncodedVehicleTypeList = fetchFareRequest.urlEncodedVehicleTypeListString,
                    promoCode = fetchFareRequest.promoCode,
                    cabRewardsAmount = fetchFareRequest.cabRewardsAmount,
                    intAddrRef = fetchFareRequest.intermediateReferenceId,
                    insuranceactivated = fetchFareRequest.insuranceActivated,
                    freeInsurance = fetchFareRequest.freeInsurance,
                    userEligibility = fetchFareRequest.userEligibility,
                    paymentMode = fetchFareRequest.paymentMode,
                    deepLinkId = fetchFareRequest.deepLinkId
                )
            } else {

                // When the check is false, getFareV4 receives exactly the same arguments as the V5
                // call.
                return preBookingService.getFareV4(
                    jobType = fetchFareRequest.jobType,
                    pickupTime = fetchFareRequest.pickupTime,
                    pickupAddressRef = fetchFareRequest.pickupAddressRef,
                    pickupLat = fetchFareRequest.pickupAddressLat,
                    pickupLon = fetchFareRequest.pickupAddressLng,
                    destAddressRef = fetchFareRequest.destinationAddressRef,
                    destLat = fetchFareRequest.destinationAddressLat,
                    destLon = fetchFareRequest.destinationAddressLng,
                    urlEncodedVehicleTypeList = fetchFareRequest.urlEncodedVehicleTypeListString,
                    promoCode = fetchFareRequest.promoCode,
                    cabRewardsAmount = fetchFareRequest.cabRewardsAmount,
                    intAddrRef = fetchFareRequest.intermediateReferenceId,
                    insuranceactivated = fetchFareRequest.insuranceActivated,
                    freeInsurance = fetchFareRequest.freeInsurance,
                    userEligibility = fetchFareRequest.userEligibility,
                    paymentMode = fetchFareRequest.paymentMode,
                    deepLinkId = fetchFareRequest.deepLinkId
                )

        }
    }

    /**
     * Passes the service's Single through with no parameters or mapping.
     */
    override fun getActiveBookings(): Single<ActiveBookingListResponse> =
        bookingService.getActiveBookings()

    /**
     * Returns a cold Flow: nothing is sent until it is collected, and each new collection sends a
     * fresh search request.
     */
    override fun searchVehicles(
        lat: Double,
        lng: Double,
        addRef: String,
        vehicleTypeId: Int
    ): Flow<List<VehicleMatch>> {
      // flowOn(Dispatchers.IO) runs the request in this block on the IO dispatcher, while the
      // collector keeps its own context.
      return  flow {
            // Renames the lat, lng, addRef and vehicleTypeId arguments into SearchVehicleRequest
            // as requestLat, requestLon, allocationAddressRef and vehicleType.
            val response = fleetEngineService.searchNearbyVehicles(
                SearchVehicleRequest(
                    requestLat = lat,
                    requestLon = lng,
                    allocationAddressRef = addRef,
                    vehicleType = vehicleTypeId
                )
            )
            // Emits the response's data list once and then completes; an exception from the
            // service call reaches the collector instead of an emission.
            emit(response.data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Click and impression reporting share increaseAdsImpression and differ only in clickCount. A
     * click sends AD_IMPRESSION_CLICK_COUNT, while codeIsSendingThis is 1 in both.
     */
    override fun sendAdClick(adsId: String): Single<GenericResponse> =
        adService.increaseAdsImpression(
            clickCount = AD_IMPRESSION_CLICK_COUNT,
            adsId = adsId,
            codeIsSendingThis = 1
        )

    /**
     * Sends AD_IMPRESSION_VIEW_COUNT through the same endpoint that sendAdClick uses.
     */
    override fun sendAdImpression(adsId: String): Single<GenericResponse> =
        adService.increaseAdsImpression(
            clickCount = AD_IMPRESSION_VIEW_COUNT,
            adsId = adsId,
            codeIsSendingThis = 1
        )

    /**
     * These values are private to this class, so only the methods above send them.
     */
    private companion object {
        // Passed as the cancellationReason of every cancelBooking call.
        const val CANCELLATION_REASON = "133"

        const val AD_IMPRESSION_VIEW_COUNT = "X"

        const val AD_IMPRESSION_CLICK_COUNT = "1"
    }
}
