/*
 * Serves the home screen's data by sending each call to either a local store or a remote source,
 * and a few methods combine both. Address lookups by coordinates are cached locally as a single
 * last result. The push token is uploaded only when it differs from the last token recorded as
 * uploaded. The default payment is chosen by scanning stored credit cards before cabcharges. Most
 * members are plain pass-throughs, so threading, error handling and persistence come from the
 * local and remote implementations.
 */
package com.ralrivio.taxi_data.repository.home

import android.location.Location

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.base.Constants
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.FavouriteDomain
import com.ralrivio.core.model.taxi.LatLngAddress
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.AnnouncementResponse
import com.ralrivio.taxi_data.api.response.PromotionListResponse
import com.ralrivio.taxi_data.api.response.SnappedPointsResponse
import com.ralrivio.taxi_data.api.response.VehicleCountResponse
import com.ralrivio.taxi_data.api.response.VerifyPromoCodeResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.ToolbarResponse
import com.ralrivio.taxi_data.local.entities.NotificationEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.toDomain

import io.reactivex.Observable

import kotlinx.coroutines.flow.Flow
import io.reactivex.Single

@Open
class HomeRepository(
    private val local: HomeDataContract.Local,
    private val remote: HomeDataContract.Remote
) : HomeDataContract.Repository {

    override fun askedCameraPermission(done: Boolean) = local.askedCameraPermission(done)

    override fun checkPromoCode(
        promoCode: String,
        pickUpLat: String?,
        pickUpLon: String?,
        payMode: String?
    ): Single<VerifyPromoCodeResponse> = remote.checkPromoCode(promoCode, pickUpLat, pickUpLon, payMode)

    override fun deleteNotificationsOtherThan(thoseIds: List<String>) {
        return local.deleteNotificationsOtherThan(thoseIds)
    }

    override fun fetchActiveBookings(): Single<ActiveBookingListResponse> = remote.fetchActiveBookings()

    /**
     * Only one coordinate pair is cached, and a hit needs exact Double equality with the stored
     * lat and lng. Calling twice with 1.3, 103.8 serves the second call without a remote request,
     * while 1.30001 goes to the remote source instead.
     */
    override fun fetchAddressByLatLng(latitude: Double, longitude: Double): Observable<AddressDomain> {
        local.addressByLatLng?.let {
            if (latitude == it.lat && longitude == it.lng) {
                return Observable.just(it.addressDomain)
            }
        }
        // Coordinates are sent as strings from Double.toString. Each non-null address emitted is
        // saved with the requested coordinates, so a later call with the same pair can be answered
        // locally.
        return remote.fetchAddressByLatLng(latitude.toString(), longitude.toString())
            .doOnNext { if (it != null) local.saveAddressByLatLng(LatLngAddress(latitude, longitude, it)) }
    }

    override fun fetchFavourites(): Observable<List<FavouriteDomain>> {
        // The outer map transforms each emitted list, and the inner map converts every favourite
        // in that list to its domain model.
        return remote.fetchFavourites().map { it.map { it.toDomain() } }
    }

    override fun fetchNearbyVehicles(latitude: Double, longitude: Double): Single<VehicleCountResponse> = remote
        .fetchNearbyVehicles(latitude.toString(), longitude.toString())

    /**
     * Each location becomes a "latitude,longitude" string in input order, so 1.3 and 103.8 become
     * "1.3,103.8". An empty list is passed on as an empty list.
     */
    override suspend fun fetchNearestRoads(locations: List<Location>): SnappedPointsResponse {
        val coordinates = mutableListOf<String>().apply {
            locations.forEach {
                this.add("${it.latitude},${it.longitude}")
            }
        }
        return remote.fetchNearestRoads(coordinates)
    }

    override fun fetchNotifications(): Single<AnnouncementResponse> = remote.fetchNotifications()

    override fun fetchPromoCodes(pickUpLatitude: String?, pickUpLongitude: Int?): Single<PromotionListResponse> =
        remote.fetchPromoCodes(pickUpLatitude, pickUpLongitude)

    override fun fetchToolbars(language: String?, channel: Int): Single<ToolbarResponse> =
        remote.fetchToolbars(language, channel)

    override val accessToken: String get() = local.accessToken

    /**
     * Credit cards are checked before cabcharges. Within each list the forEach keeps overwriting,
     * so if two cards are marked deefault the later one wins. Cabcharges are consulted only when
     * no card is marked, and null is returned when neither list has one.
     */
    override val defaultPayment: PaymentDomain? get() {
        var payment: PaymentDomain? = null

        // Both lists are read up front, even when a card default means the cabcharge list goes
        // unused.
        val cabcharges = local.cabcharges
        val creditCards = local.creditCards

        creditCards.forEach {
            if (it.deefault) {
                payment = it.toDomain()
            }
        }

        if (payment != null) {
            return payment
        }

        cabcharges.forEach {
            if (it.deefault) {
                payment = it.toDomain()
            }
        }
        return payment
    }

    override val homeViewType: Boolean get() = local.homeViewType

    override val lastLocationPermission: String get() = local.lastLocationPermission

    override val pushToken: String get() = local.pushToken

    /**
     * Reads and writes go straight to the local store, and nothing is held in this class.
     */
    override var referredCampaign: String
        get() = local.referredCampaign
        set(campaign) {
            local.referredCampaign = campaign
        }

    /**
     * The settings stream comes from the local store, so collectors see whatever that store emits.
     */
    override val settings: Flow<SettingsEntity> get() = local.settings

    override val unverifiedCountryCode: String get() = local.unverifiedCountryCode

    override val unverifiedMobileNumber: String get() = local.unverifiedMobileNumber

    override val verifiedCountryCode: String get() = local.verifiedCountryCode

    override val verifiedMobileNumber: String get() = local.verifiedMobileNumber

    override fun hasAskedCameraPermission(): Boolean = local.hasAskedCameraPermission()

    override fun hasPushedUserToCleverTap(): Boolean = local.hasPushedUserToCleverTap()

    /**
     * When the current token equals the last uploaded one, that token is returned without a
     * network call. Repeated calls make no request once an upload has been recorded.
     */
    override fun refreshPushToken(): Single<String> {
        val pushToken = local.pushToken
        val lastUploadedPushToken = local.lastUploadedPushToken

        if (pushToken == lastUploadedPushToken) return Single.just(lastUploadedPushToken)

        // The stored phone type is converted through Constants.PhoneType.map before it is sent
        // with the token.
        val phoneType = Constants.PhoneType.map(local.phoneType)

        // map to the uploaded token on success, then remember it
        return remote
            .updatePushToken(pushToken, phoneType)
            .map { if (it.responseCode == 0) pushToken else "" }
            .doOnSuccess {
                // A response code other than 0 maps to an empty string, which this check skips.
                // The last uploaded token then stays unchanged, so the next call tries the upload
                // again.
                if (!it.isNullOrEmpty()) {
                    local.saveLastUploadedPushToken(pushToken)
                }
            }
    }

    override fun saveNotifications(notificationList: List<NotificationEntity>) {
        return local.saveNotifications(notificationList)
    }

    override fun setPushedUserToCleverTap(done: Boolean) {
        return local.setPushedUserToCleverTap(done)
    }

    override fun toggleHomeViewType() = local.toggleHomeViewType()
}
