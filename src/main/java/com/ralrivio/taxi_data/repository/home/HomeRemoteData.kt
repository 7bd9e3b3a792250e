/*
 * Implements HomeDataContract.Remote by passing each call to one of nine injected services and
 * returning the service's RxJava or suspend result. Three calls reshape data. fetchFavourites
 * checks the response code and maps entities, fetchAddressByLatLng maps the response to
 * AddressDomain, and fetchNearestRoads joins its points into one string. The promo check, toolbar
 * and promo-list requests fix the first argument to "IMMEDIATE" and pass null for some other
 * parameters.
 */
package com.ralrivio.taxi_data.repository.home

import android.text.TextUtils
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.AnnouncementResponse
import com.ralrivio.taxi_data.api.response.PromotionListResponse
import com.ralrivio.taxi_data.api.response.SnappedPointsResponse
import com.ralrivio.taxi_data.api.response.VehicleCountResponse
import com.ralrivio.taxi_data.api.response.VerifyPromoCodeResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.ToolbarResponse
import com.ralrivio.taxi_data.api.service.AddressService
import com.ralrivio.taxi_data.api.service.AnnouncementService
import com.ralrivio.taxi_data.api.service.BookingService
import com.ralrivio.taxi_data.api.service.ComfortProtectService
import com.ralrivio.taxi_data.api.service.FavouriteService
import com.ralrivio.taxi_data.api.service.GoogleService
import com.ralrivio.taxi_data.api.service.PreBookingService
import com.ralrivio.taxi_data.api.service.PromoService
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.AddressMapper
import com.ralrivio.taxi_data.mapper.FavouriteMapper
import io.reactivex.Observable
import com.ralrivio.taxi_data.api.service.ProfileService
import io.reactivex.Single

class HomeRemoteData(
    private val profileService: ProfileService,
    private val preBookingService: PreBookingService,
    private val bookingService: BookingService,
    private val addressService: AddressService,
    private val favouriteService: FavouriteService,
    private val announcementService: AnnouncementService,
    private val promoService: PromoService,
    private val googleService: GoogleService,
    private val comfortProtectService: ComfortProtectService
) : HomeDataContract.Remote {

    override fun fetchActiveBookings(): Single<ActiveBookingListResponse> =
        bookingService.getActiveBookings()

    override fun fetchNearbyVehicles(lat: String, lng: String): Single<VehicleCountResponse> =
        preBookingService.getVehicleCount(lat, lng)

    /**
     * A thrown Exception inside map reaches subscribers through onError and ends the Observable.
     * For example, a responseCode of 5 fails the stream with that response's message.
     */
    override fun fetchFavourites(): Observable<List<FavouriteEntity>> =
        favouriteService.getFavourites()
                .map {
                    // 0 means success; any other code carries an error message
                    when (it.responseCode) {
                        0 -> FavouriteMapper.mapList(it.list)
                        else -> throw Exception(it.message)
                    }
                }

    /**
     * Each emitted response is converted with AddressMapper.map before it reaches the subscriber.
     */
    override fun fetchAddressByLatLng(lat: String, lng: String): Observable<AddressDomain> =
        addressService.getAddressByLatLong(lat, lng)
                .map { AddressMapper.map(it) }

    /**
     * The arguments "IMMEDIATE" and "F" are fixed, with null in the third and last slots. Only the
     * code and the three trip details come from the caller.
     */
    override fun checkPromoCode(
        promoCode: String,
        pickupAddress: String?,
        dropoffAddress: String?,
        pickupTime: String?
    ): Single<VerifyPromoCodeResponse> =
        promoService.verifyPromoCode("IMMEDIATE", "F", null, promoCode, pickupAddress, dropoffAddress, pickupTime, null)

    /**
     * Example: points ["1.0,2.0", "3.0,4.0"] become "1.0,2.0|3.0,4.0" in one request, and an empty
     * list becomes an empty string.
     */
    override suspend fun fetchNearestRoads(points: List<String>): SnappedPointsResponse {
        val pointsJoin = TextUtils.join("|", points)
        return googleService.snapToRoads(pointsJoin, "YOUR_GOOGLE_API_KEY")
    }

    /**
     * Passes "IMMEDIATE" with the caller's type and count and null in the other two slots.
     * fetchPromoCodes below follows the same pattern with page.
     */
    override fun fetchToolbars(type: String?, count: Int): Single<ToolbarResponse> =
        comfortProtectService.getToolbar("IMMEDIATE", type, null, count, null)

    override fun fetchNotifications(): Single<AnnouncementResponse> =
        announcementService.getAnnouncements()

    override fun fetchPromoCodes(type: String?, page: Int?): Single<PromotionListResponse> =
        promoService.getPubliclyAvailablePromoCodes("IMMEDIATE", type, null, page, null)

    /**
     * Sends the token and optional device id. This class never updates the stored
     * lastUploadedPushToken; that is done through Local.saveLastUploadedPushToken.
     */
    override fun updatePushToken(
        firebaseToken: String,
        deviceId: String?
    ): Single<GenericResponse> =
            profileService.updatePushToken(firebaseToken, deviceId)

}
