/*
 * Defines three interfaces for home-screen data: Local for values kept on the device, Remote for
 * network calls, and Repository for the surface that callers use. Repository repeats many Local
 * members and Remote calls. Changing a shared member therefore usually means updating both layers
 * and their implementations. Results come back as an RxJava Observable or Single, as a suspend
 * return, or as a coroutine Flow for settings.
 */
package com.ralrivio.taxi_data.repository.home

import android.location.Location
import com.ralrivio.core.data.network.GenericResponse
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
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.local.entities.NotificationEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import io.reactivex.Single

interface HomeDataContract {

    /**
     * Device-side values that are read and written synchronously; settings is the one member
     * exposed as a stream.
     */
    interface Local {

        val accessToken: String

        val pushToken: String

        val unverifiedMobileNumber: String

        val unverifiedCountryCode: String

        val verifiedMobileNumber: String

        val verifiedCountryCode: String

        val lastLocationPermission: String

        val lastUploadedPushToken: String

        val cabcharges: List<CabchargeEntity>

        val creditCards: List<CreditCardEntity>

        val settings: Flow<SettingsEntity>

        val phoneType: Int

        /**
         * Nullable, like predictedAddress; the two are written through saveAddressByLatLng and
         * savePredictedAddress respectively.
         */
        val addressByLatLng: LatLngAddress?

        val predictedAddress: LatLngAddress?

        fun saveLastUploadedPushToken(token: String)

        fun hasAskedCameraPermission(): Boolean

        fun askedCameraPermission(done: Boolean)

        fun hasPushedUserToCleverTap(): Boolean

        fun setPushedUserToCleverTap(done: Boolean)

        /**
         * The only mutable property in Local, so the contract lets callers both read and assign
         * the campaign.
         */
        var referredCampaign: String

        /**
         * Callers never set this directly; they flip it with toggleHomeViewType.
         */
        val homeViewType: Boolean

        fun toggleHomeViewType()


        fun saveAddressByLatLng(latLngAddress: LatLngAddress)

        fun savePredictedAddress(latLngAddress: LatLngAddress)

        fun saveNotifications(notificationList: List<NotificationEntity>)

        fun deleteNotificationsOtherThan(thoseIds: List<String>)
    }

    /**
     * Network calls that take coordinates and road points as strings. fetchNearestRoads is the one
     * suspend function; the rest return RxJava types.
     */
    interface Remote {

        fun fetchFavourites(): Observable<List<FavouriteEntity>>

        fun fetchAddressByLatLng(lat: String, lng: String): Observable<AddressDomain>

        /**
         * Only promoCode is required, and the three trip details may each be null.
         */
        fun checkPromoCode(
            promoCode: String,
            pickupAddress: String?,
            dropoffAddress: String?,
            pickupTime: String?
        ): Single<VerifyPromoCodeResponse>

        /**
         * Each string is one point; HomeRemoteData joins them with a pipe into a single request.
         */
        suspend fun fetchNearestRoads(points: List<String>): SnappedPointsResponse

        fun fetchToolbars(type: String?, count: Int): Single<ToolbarResponse>

        fun fetchNotifications(): Single<AnnouncementResponse>

        fun fetchNearbyVehicles(lat: String, lng: String): Single<VehicleCountResponse>

        fun fetchPromoCodes(type: String?, page: Int?): Single<PromotionListResponse>

        fun fetchActiveBookings(): Single<ActiveBookingListResponse>

        fun updatePushToken(
            firebaseToken: String,
            deviceId: String?
        ): Single<GenericResponse>
    }

    /**
     * Unlike Remote, it takes coordinates as Double and road points as Location. Converting them
     * to Remote's string forms falls to whatever implements this interface.
     */
    interface Repository {

        val accessToken: String

        val pushToken: String

        val unverifiedMobileNumber: String
        val unverifiedCountryCode: String
        val verifiedMobileNumber: String
        val verifiedCountryCode: String
        val lastLocationPermission: String

        /**
         * Declared only on Repository; Local exposes cabcharges and creditCards but no default
         * payment value.
         */
        val defaultPayment: PaymentDomain?

        val settings: Flow<SettingsEntity>

        /**
         * Also declared only here. Local holds pushToken and lastUploadedPushToken, and
         * Remote.updatePushToken sends a token.
         */
        fun refreshPushToken(): Single<String>

        fun hasAskedCameraPermission(): Boolean

        fun askedCameraPermission(done: Boolean)

        fun hasPushedUserToCleverTap(): Boolean

        fun setPushedUserToCleverTap(done: Boolean)

        var referredCampaign: String

        val homeViewType: Boolean

        fun toggleHomeViewType()


        /**
         * Emits FavouriteDomain, whereas Remote.fetchFavourites emits FavouriteEntity, so mapping
         * between the two models sits in the Repository layer.
         */
        fun fetchFavourites(): Observable<List<FavouriteDomain>>

        /**
         * Takes Double coordinates, while Remote.fetchAddressByLatLng and fetchNearbyVehicles take
         * the same values as strings.
         */
        fun fetchAddressByLatLng(lat: Double, lng: Double): Observable<AddressDomain>

        fun checkPromoCode(promoCode: String, pickupAddress: String?, dropoffAddress: String?, pickupTime: String?): Single<VerifyPromoCodeResponse>

        fun fetchToolbars(type: String?, count: Int): Single<ToolbarResponse>

        fun fetchNotifications(): Single<AnnouncementResponse>

        fun fetchNearbyVehicles(lat: Double, lng: Double): Single<VehicleCountResponse>

        fun fetchPromoCodes(type: String?, page: Int?): Single<PromotionListResponse>

        /**
         * Suspends like Remote.fetchNearestRoads, but takes Location objects rather than
         * preformatted point strings.
         */
        suspend fun fetchNearestRoads(points: List<Location>): SnappedPointsResponse

        fun fetchActiveBookings(): Single<ActiveBookingListResponse>

        fun deleteNotificationsOtherThan(thoseIds: List<String>)

        fun saveNotifications(notificationList: List<NotificationEntity>)
    }
}
